/*
 * Unchecked exception that passes its message string straight to RuntimeException.
 */
package org.apache.logging.slf4j;

public class a extends RuntimeException {

  public a(final String msg) {
    super(msg);
  }


}
