package fr.pcsoft.wdjava.framework.projet;

/**
 * Base des collections de procédures générées pour Android.
 */
public abstract class WDCollProcAndroid extends WDCollProc
{
}
