package com.solletro;

import java.nio.file.Paths;

import stubs.server.TradingServer;

/** The stand-in trading server of the tests, on a free port of this machine. */
public final class Server {

    private static TradingServer server;

    private Server() {
    }

    public static synchronized TradingServer start() {
        // One server for the whole JVM run, shared by every test class.
        if (server == null) {
            try {
                server = new TradingServer(Paths.get("stubs/data/seed.txt"), Paths.get("stubs/keys/privkey.der"));
                System.setProperty("BOCI_URL", "http://localhost:" + server.start(0));
            } catch (Exception e) {
                // On failure server stays null, so a later call tries again.
                throw new IllegalStateException(e);
            }
        }
        return server;
    }
}
