/*
 * Builds the common head of an outgoing bank message: a FOX root holding
 * SIGNONMSGSRQV1/SONRQ/DTCLIENT, set to the local time as yyyy-MM-dd HH:mm:ss. Each call returns a
 * new root.
 */
package kd.ebg.note.banks.cib.dc.services.util;

import java.util.Date;

import kd.ebg.egf.common.utils.datetime.DateTimeUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class CIB_DC_Packer {

    public static Element buildHeadMessage() {
        Element FOX = new Element("FOX");
        Element SONRQ = JDomUtils.addChild(JDomUtils.addChild(FOX, "SIGNONMSGSRQV1"), "SONRQ");
        JDomUtils.addChild(SONRQ, "DTCLIENT", DateTimeUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        return FOX;
    }
}
