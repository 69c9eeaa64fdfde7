/*
 * Reflectively creates a ReleaseInfo object through its no-argument constructor and renders its
 * ten release properties as "name: value" lines. The lines are either printed to standard output
 * or shown in a read-only monospaced text area in a window. Both outputs are built from lines(),
 * so a property added there appears in both.
 */
package com.lanbelor.releaseinfo.auditclient;

import com.lanbelor.releaseinfo.ReleaseInfo;

import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Shows the release properties of a ReleaseInfo class, as text or in a window.
 */
public class JReleaseInfoViewer {

	private final ReleaseInfo info;

	public JReleaseInfoViewer(Class<? extends ReleaseInfo> infoClass) throws ReflectiveOperationException {
		// The class needs a callable no-argument constructor; any failure to find or run it
		// surfaces from this constructor as a ReflectiveOperationException.
		this.info = infoClass.getDeclaredConstructor().newInstance();
	}

	/**
	 * One "name: value" line per release property.
	 */
	String lines() {
		return "project: " + info.getProject() + "\n"
				+ "version: " + info.getVersion() + "\n"
				+ "build number: " + info.getBuildNumber() + "\n"
				+ "build date: " + info.getBuildDate() + "\n"
				+ "build time stamp: " + info.getBuildTimeStamp() + "\n"
				+ "build host: " + info.getBuildHost() + "\n"
				+ "company: " + info.getCompany() + "\n"
				+ "copyright: " + info.getCopyright() + "\n"
				+ "mail: " + info.getMail() + "\n"
				+ "home: " + info.getHome() + "\n";
	}

	public void showText() {
		System.out.print(lines());
	}

	public void showInfo() {
		// The frame is built on the Swing event thread, and closing it disposes only this window,
		// not the whole application.
		SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame(info.getProject() + " " + info.getVersion());
			JTextArea text = new JTextArea(lines());
			text.setEditable(false);
			text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 13));
			frame.add(text);
			frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			frame.pack();
			frame.setLocationRelativeTo(null);
			frame.setVisible(true);
		});
	}
}
