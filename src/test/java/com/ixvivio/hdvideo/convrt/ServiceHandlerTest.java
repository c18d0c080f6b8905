/*
 * Checks ServiceHandler against a local echo server: the query string for GET, the form body for
 * POST, and null once the server is gone.
 */
package com.ixvivio.hdvideo.convrt;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class ServiceHandlerTest {

    HttpServer server;
    String url;

    /** Answers each request with its method, query and body. */
    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A missing query concatenates as the word null, and an empty body leaves a trailing
            // space.
            byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery()
                    + " " + body).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        url = "http://localhost:" + server.getAddress().getPort() + "/list";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void getSendsParamsAsQueryAndPostAsForm() {
        List params = Arrays.asList(new BasicNameValuePair("app", "a b"),
                new BasicNameValuePair("n", "1"));
        // The space in "a b" is form-encoded as a plus; mode 1 puts the pairs in the query with an
        // empty body, mode 2 puts them in the body with no query.
        assertEquals("GET app=a+b&n=1 ", new ServiceHandler().request(url, 1, params));
        assertEquals("POST null app=a+b&n=1", new ServiceHandler().request(url, 2, params));
        assertEquals("GET null ", new ServiceHandler().request(url, 1));
        server.stop(0);
        assertEquals(null, new ServiceHandler().request(url, 1));
    }
}
