/*
 * Holds the directory given at construction and returns it as is; nothing is created or checked.
 */
package com.facebook.ads.redexgen.core;

import java.io.File;

public final class StorageConfig {
    private final File directory;

    public StorageConfig(File directory) {
        this.directory = directory;
    }

    public File getDirectory() {
        return directory;
    }
}
