package com.tencent.game.rhythmmaster.stub;

import java.nio.file.Path;
import java.nio.file.Paths;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ResourceHandler;
import org.eclipse.jetty.util.resource.ResourceFactory;

/**
 * STAND-IN for the app-wall server, which is outside this project: Jetty's ResourceHandler serves
 * the folder stubs/server/appwall (the list apps.json and the icon, page and app files it names)
 * over HTTP on 127.0.0.1. Run main (port as the first argument, default 18089, the port of the
 * list address in res/values/appwall.xml) or call start(port); port 0 picks a free port.
 */
public final class AppWallServer {
	public static final Path FOLDER = Paths.get("stubs/server/appwall");

	public static Server start(int port) throws Exception {
		Server server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		connector.setPort(port);
		server.addConnector(connector);
		ResourceHandler files = new ResourceHandler();
		files.setBaseResource(ResourceFactory.of(files).newResource(FOLDER.toAbsolutePath()));
		files.setDirAllowed(false);
		server.setHandler(files);
		server.start();
		return server;
	}

	/** The address of the list served by server. */
	public static String listUrl(Server server) {
		return "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort()
				+ "/apps.json";
	}

	public static void main(String[] args) throws Exception {
		Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18089);
		System.out.println("App-wall list at " + listUrl(server));
		server.join();
	}
}
