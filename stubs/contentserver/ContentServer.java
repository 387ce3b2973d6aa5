// Stand-in for the app's content server: a small HTTP server on loopback serving the data folder
// (stubs/content, or the "content.dir" property). Paths are matched by their last segment only:
// "drawseperate.php" (POST, form field id) answers catalogue/<id>.json, "<name>.zip" is zipped on
// the fly from zips/<name>/ (entries "<name>/<file>"), anything else is the file thumbs/<segment>.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ContentServer {

    public static String url;

    public static synchronized String start() {
        if (url != null) {
            return url;
        }
        try {
            final File dir = new File(System.getProperty("content.dir", "stubs/content")).getAbsoluteFile();
            final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", ex -> handle(ex, dir));
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "content-server");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread takes its daemon flag from the thread that starts the server.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            return url;
        } catch (IOException | InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    static void handle(HttpExchange ex, File dir) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] body = read(ex.getRequestBody());
        int code = 200;
        String type = "image/png";
        if (name.equals("drawseperate.php")) {
            String id = "";
            for (String field : new String(body, "UTF-8").split("&")) {
                if (field.startsWith("id=")) {
                    id = URLDecoder.decode(field.substring(3), "UTF-8");
                }
            }
            type = "application/json";
            body = !ex.getRequestMethod().equals("POST") ? null
                    : id.matches("\\w+") ? file(new File(dir, "catalogue/" + id + ".json")) : null;
        } else if (name.endsWith(".zip") && !name.startsWith(".")) {
            type = "application/zip";
            body = zip(new File(dir, "zips/" + name.substring(0, name.length() - 4)));
        } else {
            body = name.startsWith(".") ? null : file(new File(dir, "thumbs/" + name));
        }
        if (body == null) {
            code = 404;
            body = new byte[0];
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static byte[] file(File f) throws IOException {
        return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
    }

    static byte[] zip(File folder) throws IOException {
        File[] files = folder.listFiles();
        if (files == null) {
            return null;
        }
        Arrays.sort(files);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry(folder.getName() + "/"));
        zip.closeEntry();
        for (File f : files) {
            zip.putNextEntry(new ZipEntry(folder.getName() + "/" + f.getName()));
            zip.write(Files.readAllBytes(f.toPath()));
            zip.closeEntry();
        }
        zip.close();
        return bytes.toByteArray();
    }
}
