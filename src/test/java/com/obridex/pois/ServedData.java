package com.obridex.pois;

import com.obridex.pois.dataserver.DataServer;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * A copy of the sample data folder, served by the data server replacement on a free loopback
 * port, with AppConfig's setting pointed at it for the test.
 */
public class ServedData extends ExternalResource {

    public File folder;
    private DataServer server;
    private String previousUrl;

    @Override
    protected void before() throws IOException {
        folder = Files.createTempDirectory("served").toFile();
        for (File file : new File(System.getProperty("pois.sample.dir")).listFiles()) {
            Files.copy(file.toPath(), new File(folder, file.getName()).toPath());
        }
        server = DataServer.start(folder, 0);
        previousUrl = System.getProperty("pois.zip.url");
        System.setProperty("pois.zip.url", server.getZipUrl());
    }

    @Override
    protected void after() {
        server.stop();
        System.setProperty("pois.zip.url", previousUrl);
    }

    public long newestModified() {
        long newest = 0;
        for (File file : folder.listFiles()) {
            newest = Math.max(newest, file.lastModified());
        }
        return newest / 1000 * 1000;
    }
}
