package info.garnolin.dictan4j.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HelpButtonListener implements ActionListener
{
	private SettingsDialog	frame;

	HelpButtonListener(SettingsDialog frame)
	{
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent arg0)
	{
		// The accessor is static, so the stored dialog reference is never used here.
		SettingsDialog.access$300();
	}
}
