package com.torsato.getbetter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import directory.ClinicDirectory;

import java.io.IOException;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

/** Starts the clinic directory stub once and points the app at it. */
class Directory {
    private static String address;

    static void start() throws IOException {
        if (address == null) {
            address = "http://localhost:" + ClinicDirectory.start(0, Path.of("stubs/directory")).getAddress().getPort();
        }
        System.setProperty("clinic.directory", address);
    }

    /** Runs the main looper until the condition holds, for work done on other threads. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
