/*
 * Thread body for AudioPlayer that decodes and plays the owner's input stream with the JLayer
 * Player, logging any exception through the owner's logger.
 */
package info.garnolin.dictan4j.audio;

import javazoom.jl.player.Player;

final class DecodeRunnable implements Runnable
{
	private AudioPlayer	owner;

	DecodeRunnable(AudioPlayer owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		try
		{
			// Plays the whole stream
			new Player(owner.input).play(Integer.MAX_VALUE);
		}
		catch (Exception e)
		{
			AudioPlayer.logger.error("Error", e);
		}
	}
}
