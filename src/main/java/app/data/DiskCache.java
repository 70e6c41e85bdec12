package app.data;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset of the SDK's cached and read text files. */
public final class DiskCache {
    public static final Charset charset = StandardCharsets.UTF_8;
}
