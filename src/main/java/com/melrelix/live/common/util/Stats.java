package com.melrelix.live.common.util;

import android.net.TrafficStats;

import org.apache.thrift.transport.TSocket;

import java.net.Socket;
import java.net.SocketException;

/**
 * Tags the traffic of a request's socket, so the system's per-tag traffic counts show each request
 * kind. A null or unconnected socket is ignored.
 */
public class Stats {

	public static void beginTrafficStats(int tag, TSocket socket) {
		Socket s = socket == null ? null : socket.getSocket();
		if (s == null) {
			return;
		}
		TrafficStats.setThreadStatsTag(tag);
		try {
			TrafficStats.tagSocket(s);
		} catch (SocketException e) {
			e.printStackTrace();
		}
	}

	public static void endTrafficStats(TSocket socket) {
		Socket s = socket == null ? null : socket.getSocket();
		if (s != null) {
			try {
				TrafficStats.untagSocket(s);
			} catch (SocketException e) {
				e.printStackTrace();
			}
		}
		TrafficStats.clearThreadStatsTag();
	}
}
