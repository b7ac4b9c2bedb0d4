package com.datastax.remote.utils;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs shell commands on a host over SSH.
 */
public class LocalOrRemote {
    private static final Logger logger = LoggerFactory.getLogger(LocalOrRemote.class);

    private static final int CONNECT_TIMEOUT_MILLIS = 5000;

    /**
     * Runs cmd on the host, signing in as username with the private key in keyFile (a leading ~ is
     * the user's home), and returns its standard output. An unknown host key is accepted. Returns
     * null when the host cannot be reached or signed in to.
     */
    public String remote3(String cmd, String ipAddress, String username, String keyFile, int port) {
        Session session = null;
        try {
            JSch jsch = new JSch();
            jsch.addIdentity(keyFile.startsWith("~") ? System.getProperty("user.home") + keyFile.substring(1) : keyFile);
            session = jsch.getSession(username, ipAddress, port);
            session.setConfig("StrictHostKeyChecking", "no");
            session.connect(CONNECT_TIMEOUT_MILLIS);
            ChannelExec channel = (ChannelExec) session.openChannel("exec");
            channel.setCommand(cmd);
            InputStream stdout = channel.getInputStream();
            channel.connect(CONNECT_TIMEOUT_MILLIS);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int read; (read = stdout.read(buffer)) != -1; ) {
                output.write(buffer, 0, read);
            }
            channel.disconnect();
            return new String(output.toByteArray(), StandardCharsets.UTF_8);
        } catch (JSchException | IOException e) {
            logger.error("ssh to " + username + "@" + ipAddress + ":" + port + " failed", e);
            return null;
        } finally {
            if (session != null) {
                session.disconnect();
            }
        }
    }
}
