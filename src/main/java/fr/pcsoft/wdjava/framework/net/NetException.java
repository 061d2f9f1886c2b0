/*
 * Signals a network-layer failure, carrying a message and optionally a detail string to the
 * framework exception.
 */
package fr.pcsoft.wdjava.framework.net;

import fr.pcsoft.wdjava.framework.exception.WDFrameworkException;

public class NetException
    extends WDFrameworkException
{
  public NetException(String _msg)
  {
    super(_msg);
  }

  public NetException(String _msg, String _detail)
  {
    super(_msg, _detail);
  }
}
