/*
 * Parses a bank reply string into its XML root element. Any failure, including a null or malformed
 * reply, is rethrown as a service exception.
 */
package kd.ebg.note.banks.cib.dc.services.util;

import java.io.StringReader;

import kd.ebg.egf.common.exception.EBExceiptionUtil;

import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;

public class CIB_DC_Parser {

    public static Element parseString2Root(String rspStr) {
        try {
            return new SAXBuilder().build(new StringReader(rspStr)).getRootElement();
        } catch (Exception e) {
            throw EBExceiptionUtil.serviceException(e);
        }
    }
}
