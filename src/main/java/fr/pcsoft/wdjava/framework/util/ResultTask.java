package fr.pcsoft.wdjava.framework.util;

import java.util.concurrent.Callable;

public abstract class ResultTask<T> implements Callable<T>, Runnable
{

  private T result = null;

  private Exception error = null;

  private final void setResult(T result)
  {
    // Le résultat de la tâche
    this.result = result;
  }

  public final T getResult() throws Exception
  {
    // Si une erreur s'est produite. L'envoyer.
    if (error != null)
      throw error;

    // Retourner le résultat de la tâche
    return result;
  }

  @Override
  public void run()
  {
    try
    {
      // Exécuter la tâche et stocker le résultat.
      setResult(call());
    }
    catch (Exception e)
    {
      // Stocker l'erreur s'il y en a eu une.
      error = e;
    }
  }

}
