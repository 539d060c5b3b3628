package com.quarizo.complive.view.chineseclass;

import com.quarizo.backend.StubBackend;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A backend stand-in over a data folder of the test's own (for answers that the shared data files
 * don't give: empty lists, missing modules): put the files, then start; stop puts the shared
 * folder back.
 */
final class ServedData {

    private final File dir;
    private StubBackend backend;

    ServedData() throws IOException {
        // A fresh temp folder for each instance, so one test class's files never mix with
        // another's.
        dir = Files.createTempDirectory("chineseclass-data").toFile();
    }

    /** Serves json at path (as stubs/backend/<path>.json would). */
    ServedData put(String path, String json) throws IOException {
        // The path keeps its slashes, so a path like "api/course/special/tab/remind" becomes
        // nested folders; mkdirs creates them.
        File file = new File(dir, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    /** Serves the shared data file of path as it is. */
    ServedData copy(String path) throws IOException {
        // Reads relative to the working directory. If the shared file is missing there, this
        // throws.
        return put(path, new String(Files.readAllBytes(new File("stubs/backend/" + path + ".json").toPath()), StandardCharsets.UTF_8));
    }

    StubBackend start() throws IOException {
        // The backend reads its data folder from this property as it starts. The property is
        // cleared even if start fails, so later backends in the JVM use the shared folder again.
        System.setProperty("juvenile.backend.dir", dir.getPath());
        try {
            backend = StubBackend.start();
        } finally {
            System.clearProperty("juvenile.backend.dir");
        }
        return backend;
    }

    void stop() throws IOException {
        // Calling stop before start does nothing.
        if (backend != null) {
            backend.stop();
        }
    }
}
