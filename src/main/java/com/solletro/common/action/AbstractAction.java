/*
 * Base for actions: subclasses implement doProcess(map, page) and inherit a logger and application
 * service fetched by getInstance() when each action is constructed.
 */
package com.solletro.common.action;

import com.solletro.clientapp.main.ApplicationService;
import com.solletro.common.util.CMLogger;

import java.util.HashMap;
import java.util.logging.Logger;

public abstract class AbstractAction {

  protected Logger logger = CMLogger.getInstance();
  protected ApplicationService appServ = ApplicationService.getInstance();

  public abstract void doProcess(HashMap pMap, String pPage);
}
