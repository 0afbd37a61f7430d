package com.tencent.game.rhythmmaster.result.net;

/**
 * A proxy's host and port.
 */
public class ProxyInfo {
	private final String host;
	private final int port;

	public ProxyInfo(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}
}
