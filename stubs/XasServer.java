/*
 * Stand-in for the XecureAppShield (XAS) server, which can't be had here.
 * It answers POST jsp/checkSecureSession.jsp on 127.0.0.1 and the port given (0: any free port).
 * It has issued no session, so it refuses every one, in the headers CheckSecureSession reads
 * (names matched case for case, so they are written by hand): checkResult FAIL, code and msge.
 *
 *   java stubs/XasServer.java 8090
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class XasServer {
    public static final String CODE_NO_SESSION_ID = "XAS-401";
    public static final String CODE_UNKNOWN_SESSION = "XAS-403";

    public static void main(String[] args) throws IOException {
        try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getByName("127.0.0.1"))) {
            System.out.println("XAS stand-in listening on http://127.0.0.1:" + server.getLocalPort() + "/");
            while (true) {
                try (Socket socket = server.accept()) {
                    answer(socket);
                } catch (IOException e) {
                    System.err.println("XAS stand-in: " + e);
                }
            }
        }
    }

    static void answer(Socket socket) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        String[] requestLine = String.valueOf(in.readLine()).split(" ");
        int contentLength = 0;
        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
            if (line.toLowerCase().startsWith("content-length:")) {
                contentLength = Integer.parseInt(line.substring(15).trim());
            }
        }
        char[] body = new char[contentLength];
        for (int read = 0, n; read < contentLength && (n = in.read(body, read, contentLength - read)) > 0; read += n) {
        }

        String status = "200 OK";
        String headers = "";
        if (requestLine.length < 2 || !requestLine[1].equals("/jsp/checkSecureSession.jsp")) {
            status = "404 Not Found";
        } else if (!requestLine[0].equals("POST")) {
            status = "405 Method Not Allowed";
        } else {
            String sessionId = "";
            for (String pair : new String(body).split("&")) {
                String[] nameValue = pair.split("=", 2);
                if (nameValue[0].equals("session_id") && nameValue.length == 2) {
                    sessionId = URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8).trim();
                }
            }
            headers = sessionId.isEmpty()
                    ? "checkResult: FAIL\r\ncode: " + CODE_NO_SESSION_ID + "\r\nmsge: session_id is missing\r\n"
                    : "checkResult: FAIL\r\ncode: " + CODE_UNKNOWN_SESSION + "\r\nmsge: no such session\r\n";
        }
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 " + status + "\r\n" + headers + "Content-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
