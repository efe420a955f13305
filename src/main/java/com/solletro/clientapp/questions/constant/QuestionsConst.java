/*
 * Holds the message key for the questions title, plus the module and screen names used to register
 * the panel.
 */
package com.solletro.clientapp.questions.constant;

public class QuestionsConst
{
  public static final String RES_COMMON_QUESTIONS_TITLE = "COMMON_QUESTIONS.TITLE";
  
  public static final String MOD_COMMON_QUESTIONS = "COMMON_QUESTIONS_MODULE";
  public static final String SCR_COMMON_QUESTIONS = "COMMON_QUESTIONS_SCREEN";
}
