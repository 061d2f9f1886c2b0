package fr.pcsoft.wdjava.framework.util;

/**
 * Juste une classe pour gerer les stopwatch throw WDJ
 *
 */
public class StopWatch
{
	/**
	 * identifiant du stopwatch
	 */
	private int tag = 0;
	/**
	 * temps ecoulé, peut etre en cour d'ecoulement si running...
	 */
	private long elapsedMillis = 0;
	/**
	 * etat running ou non
	 */
	private boolean running = false;

	public StopWatch(int pTag)
	{
		this.tag = pTag;
	}

	/**
	 * relance le chrono s'il est arrêté, sans perdre le temps déjà écoulé
	 */
	public void pause()
	{
		// on transforme le temps écoulé en absolu mais on ne le remet pas à zero si on arrete pas.

		if (!running)
		{
			running = true;
			this.elapsedMillis = System.currentTimeMillis() - this.elapsedMillis;
		}

	}

	/**
	 * demarre le chrono
	 */
	public void start()
	{
		running = true;
		elapsedMillis = System.currentTimeMillis();
	}

	/**
	 * retourne l'identifiant du stopwatch
	 *
	 * @return identifiant du StopWatcg
	 */
	public final int getTag()
	{
		return this.tag;
	}

	/**
	 * remet à zero
	 */
	public void reset()
	{
		this.running = false;
		elapsedMillis = 0;
	}

	/**
	 * arrête le chrono en conservant le temps écoulé
	 */
	public void stop()
	{
		// il faut gére le cas du running (time = absolu - now)
		elapsedMillis = getElapsed(); // elapsedMillis = time écoulé absolu
		running = false;
	}

	/**
	 * retourne le temps ecoulé
	 *
	 * @return temps en millis ecoulé du StopWatcg
	 */
	public long getElapsed()
	{
		return running ? System.currentTimeMillis() - elapsedMillis : elapsedMillis;
	}

}
