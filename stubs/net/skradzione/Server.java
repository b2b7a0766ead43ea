// Stand-in for the skradzione.net register's check API, answering from a register of IMEI lines.
package net.skradzione;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class Server
{
	public static HttpServer start(int port, List<String> register) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/api/", exchange -> {
			String[] path = exchange.getRequestURI().getPath().split("/");
			String answer = "NIE ZNALEZIONO";
			for(String line : register)
				if(line.startsWith(path[3] + " "))
					answer = line;
			byte[] body = answer.getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException
	{
		start(Integer.parseInt(args[0]), Files.readAllLines(Paths.get(args[1])));
	}
}
