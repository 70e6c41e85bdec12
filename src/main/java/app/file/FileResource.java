/*
 * Glide resource that holds one non-null File, returns that same object, has no cleanup and
 * reports a fixed size.
 */
package app.file;

import java.io.File;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public final class FileResource implements Resource {
    public final Object file;

    public FileResource(File file) {
        // Rejects null here, so getResourceClass and get never see one.
        Preconditions.checkNotNull(file);
        this.file = file;
    }

    @Override
    public final Class<File> getResourceClass() {
        return (Class<File>) file.getClass();
    }

    @Override
    public final Object get() {
        return file;
    }

    @Override
    public final void recycle() {

    }

    @Override
    public final int getSize() {
        // Constant 1, whatever the file's length.
        return 1;
    }
}
