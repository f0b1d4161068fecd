// Stand-in for the data server that serves pois.zip, which can't be had here: a small HTTP
// server that zips a data folder at each request.
package com.obridex.pois.dataserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Answers a GET of ZIP_PATH with a zip of the files of its folder, made at that request, and a
 * Last-Modified header from the folder's newest file; any other path answers 404.
 */
public final class DataServer implements HttpHandler {

    public static final String ZIP_PATH = "/data/pois.zip";

    private final File folder;
    private final HttpServer server;

    private DataServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    /**
     * Serves the folder on the given loopback port; 0 takes a free one.
     */
    public static DataServer start(File folder, int port) throws IOException {
        return new DataServer(folder, port);
    }

    public String getZipUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + ZIP_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!ZIP_PATH.equals(exchange.getRequestURI().getPath())) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        File[] files = folder.listFiles(File::isFile);
        Arrays.sort(files);
        long newest = 0;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (File file : files) {
                newest = Math.max(newest, file.lastModified());
                zip.putNextEntry(new ZipEntry(file.getName()));
                Files.copy(file.toPath(), zip);
                zip.closeEntry();
            }
        }
        SimpleDateFormat httpDate = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        httpDate.setTimeZone(TimeZone.getTimeZone("GMT"));
        exchange.getResponseHeaders().set("Content-Type", "application/zip");
        exchange.getResponseHeaders().set("Last-Modified", httpDate.format(new Date(newest)));
        exchange.sendResponseHeaders(200, bytes.size());
        try (OutputStream body = exchange.getResponseBody()) {
            bytes.writeTo(body);
        }
    }

    /**
     * Runs on its own: [folder] [port], by default the sample folder beside it and port 8080.
     */
    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 0 ? args[0] : "stubs/data-server/sample");
        DataServer server = start(folder, args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Serving " + folder.getAbsolutePath() + " at " + server.getZipUrl());
    }
}
