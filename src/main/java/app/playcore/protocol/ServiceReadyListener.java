/*
 * No-argument callback signalling that a service is ready.
 */
package app.playcore.protocol;

public interface ServiceReadyListener
{
	void onServiceReady();
}
