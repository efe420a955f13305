/*
 * Hosts the common-questions panel as this module's only screen. It is registered under the screen
 * constant that showDefaultScr later passes to showScreen, so the two keys must stay identical.
 */
package com.solletro.clientapp.questions;

import com.solletro.clientapp.questions.constant.QuestionsConst;
import com.solletro.common.ui.AbstractTabSclPane;

import java.util.Locale;

public class QuestionsTabSclPane extends AbstractTabSclPane
{
  public QuestionsTabSclPane(Locale pLocale)
  {
    super(pLocale);
    QuestionsSclPanel questionsPanel = new QuestionsSclPanel(pLocale, 
                                                               QuestionsConst.MOD_COMMON_QUESTIONS, 
                                                               QuestionsConst.SCR_COMMON_QUESTIONS);
    addPanel(QuestionsConst.SCR_COMMON_QUESTIONS, questionsPanel);
  }

  public void showDefaultScr()
  {
    showScreen(QuestionsConst.SCR_COMMON_QUESTIONS);
  }

  /**
   * This is the same module name the panel was built with.
   */
  public String getModuleName()
  {
    return QuestionsConst.MOD_COMMON_QUESTIONS;
  }
}
