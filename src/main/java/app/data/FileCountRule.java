package app.data;

import java.io.File;

/** Lets an upload through only when the cache directory holds a record. */
public final class FileCountRule extends ChainedStep {
    public final String dir;

    public FileCountRule(String dir, ChainedStep parent) {
        super(parent);
        this.dir = dir;
    }

    @Override
    public boolean isAvailable() {
        String[] names = new File(dir).list();
        if (names != null) {
            for (String name : names) {
                if (name.contains(".0")) return true;
            }
        }
        return false;
    }
}
