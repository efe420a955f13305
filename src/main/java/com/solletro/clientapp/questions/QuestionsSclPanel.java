/*
 * Builds a read-only panel that shows a localized title above a scrolling, wrapped text area of
 * common questions, with an empty strip underneath. The constructor lays out the components first
 * and only then calls setText, which loads the title and body from the message configurator,
 * applies fonts and picks a wrap style for the locale. The input, validation, action and refresh
 * hooks do nothing here, so the panel only displays text.
 */
package com.solletro.clientapp.questions;

import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.clientapp.questions.constant.QuestionsConst;
import com.solletro.common.constant.ClientAppConst;
import com.solletro.common.ui.AbstractPanel;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.vo.ResponseVO;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EtchedBorder;

public class QuestionsSclPanel extends AbstractPanel
{
  private JPanel headerPanel;
  private JLabel lblTitle;
  private JTextArea taQuestions;
  private JScrollPane questionsSclPane;	 

  public QuestionsSclPanel(Locale pLocale, String pModuleName, String pScreenName) 
  {
    super(pLocale, pModuleName, pScreenName);
    initGUI();
    setText(pLocale);
  }

  private void initGUI()
  {
    setPreferredSize(new Dimension(0, 25));
    setLayout(new BorderLayout());

    // header panel
    headerPanel = new JPanel();
    lblTitle = new JLabel();
    taQuestions = new JTextArea();
    questionsSclPane = new JScrollPane();
    
    headerPanel.setOpaque(false);
    headerPanel.setPreferredSize(new Dimension(0, 25));
    headerPanel.setLayout(new BorderLayout());
    headerPanel.add(lblTitle,BorderLayout.CENTER);
    
    taQuestions.setBorder(new EtchedBorder());
    taQuestions.setOpaque(false);
    taQuestions.setEditable(false);
    taQuestions.setLineWrap(true);
    questionsSclPane.setViewportView(taQuestions);
    
    // Both the scroll pane and its viewport are made non-opaque, because the viewport otherwise
    // paints its own background over the see-through text area.
    questionsSclPane.setOpaque(false);
    questionsSclPane.getViewport().setOpaque(false);
    
    // This filler is 15 pixels high and sits in the south slot to leave a gap under the scroll
    // pane.
    JPanel gapPanel = new JPanel();
    gapPanel.setOpaque(false);
    gapPanel.setPreferredSize(new Dimension(0, 15));
    
    add(headerPanel,BorderLayout.NORTH);
    add(questionsSclPane,BorderLayout.CENTER);
    add(gapPanel,BorderLayout.SOUTH);
  }
  
  /**
   * This can be called again to switch language, since it reloads both the strings and the fonts.
   * The components must already exist, which is why the constructor runs initGUI first.
   */
  public void setText(Locale pLocale)
  {
    super.setText(pLocale);

    MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator();
    
    lblTitle.setText(msgConf.getUIMessages(QuestionsConst.RES_COMMON_QUESTIONS_TITLE, pLocale));
    taQuestions.setText(msgConf.getCommonQuestions(pLocale));
    // Moving the caret back to offset 0 after replacing the text keeps the scroll pane at the
    // start of the text instead of following the caret.
    taQuestions.select(0,0);
   
    setFont(pLocale);
    
    // US English wraps at word boundaries, while every other locale wraps at any character.
    if (pLocale.equals(ClientAppConst.EN_US))
      taQuestions.setWrapStyleWord(true);
    else 
      taQuestions.setWrapStyleWord(false);
  }
  
  private void setFont(Locale pLocale)
  {
    lblTitle.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
    taQuestions.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
  }

  public void actionPerformed(ActionEvent e)
  {
  }

  public void refresh()
  {
  }
  
  public void refresh(ResponseVO pResponseVO)
  {  
  }

  public HashMap getInputValue(String pActionType)
  {
    return null;
  }

  public boolean validate(String pActionType)
  {
    return true;
  }
  
  public void setDefFocus()
  {
  }
}
