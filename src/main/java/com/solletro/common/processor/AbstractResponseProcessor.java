package com.solletro.common.processor;

import com.solletro.clientapp.authentication.constant.AuthenticationConst;
import com.solletro.clientapp.main.ApplicationService;
import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.common.constant.ClientAppConst;
import com.solletro.common.util.AppException;
import com.solletro.common.vo.ResponseVO;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base of the response processors: parses the server's XML reply, shows an upgrade notice the
 * reply carries, and turns a return code other than 0 into an AppException whose message is the
 * error text of the processor's prefix and the reply's error code.
 */
public abstract class AbstractResponseProcessor {

    protected Document resultDocument;
    private String strReqType;

    /**
     * All checks run here, so a failed reply throws before processXML can be called. A parse error
     * also throws here.
     */
    public AbstractResponseProcessor(String pXML, String pReqType, String pErrMsgPrefix) throws Exception {
        strReqType = pReqType;
        resultDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(pXML.getBytes("UTF-8")));

        ApplicationService appServ = ApplicationService.getInstance();
        // The upgrade notice comes before the return code check, so it shows even on a failed
        // reply.
        String strUpgradeCode = getNodeValue(ClientAppConst.XML_UPGRADE_CODE);
        if (strUpgradeCode != null && strUpgradeCode.length() > 0) {
            appServ.showUpgradeMsgDialog(true, getNodeValue(ClientAppConst.XML_UPGRADE_LINK), strUpgradeCode);
        }

        String strCode = getReturnCode();
        // A missing return code is null and counts as a failure.
        if (!ClientAppConst.CODE_OK.equals(strCode)) {
            String strErrorCode = getNodeValue(ClientAppConst.XML_ERROR_CODE);
            // The session-expired code is used as its own key, giving one message for all
            // processors. Other codes get the prefix, e.g. "P." and "E1" give "P.E1".
            String strKey = AuthenticationConst.XML_SESSION_EXPIRED.equals(strErrorCode) ? strErrorCode
                    : pErrMsgPrefix + strErrorCode;
            String strMsg = ClientAppLoader.getMessagesConfigurator().getErrorMessage(strKey, appServ.getCurrentLocale());
            // Both codes go into the exception, so handlers can branch on them apart from the
            // text.
            throw new AppException(strCode, strErrorCode, strMsg);
        }
    }

    public abstract ResponseVO processXML() throws Exception;

    public String getReqType() {
        return strReqType;
    }

    /**
     * The request type the reply answers, from the TYPE attribute of its root element.
     */
    public String getRespType() {
        // getAttribute returns "" when the root element has no TYPE.
        return resultDocument.getDocumentElement().getAttribute("TYPE");
    }

    public String getReturnCode() {
        return getNodeValue(ClientAppConst.XML_RETURN_CODE);
    }

    /**
     * Text of the first element with the tag anywhere in the reply, or null if there is none.
     */
    public String getNodeValue(String pTag) {
        // The search covers the whole tree in document order, so the first matching tag at any
        // depth wins.
        return firstText(resultDocument.getElementsByTagName(pTag));
    }

    public String getNodeValue(Element pElement, String pTag) {
        return firstText(pElement.getElementsByTagName(pTag));
    }

    public String getNodeValue(Node pNode) {
        // getTextContent joins the text of the node and all its descendants.
        return pNode.getTextContent();
    }

    /**
     * The attribute's value, or "" if the node does not have it.
     */
    public String getAttrValue(Element pElement, String pAttr) {
        return pElement.getAttribute(pAttr);
    }

    public String getAttrValue(Node pNode, String pAttr) {
        // A node that is not an Element throws ClassCastException here.
        return getAttrValue((Element) pNode, pAttr);
    }

    private String firstText(NodeList pNodes) {
        if (pNodes.getLength() == 0) return null;
        return pNodes.item(0).getTextContent();
    }
}
