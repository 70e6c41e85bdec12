/*
 * Glide decoder that accepts every source object and wraps it in a FileResource without reading
 * it.
 */
package app.file;

import androidx.annotation.NonNull;

import java.io.File;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

public final class FileDecoder implements ResourceDecoder {
    @Override
    public final boolean handles(@NonNull Object obj, @NonNull Options options) {
        return true;
    }

    @Override
    public final Resource decode(@NonNull Object obj, int width, int height, @NonNull Options options) {
        // The cast throws ClassCastException for a non-File source, since handles never rejects
        // one; width, height and options are ignored.
        return new FileResource((File) obj);
    }
}
