/*
 * Builds the XML request asking the bank for the details of one financing draw application, keyed
 * by an application code and a server id supplied by the caller. The message uses the shared
 * CIB_DC_Packer header, a date-plus-sequence TRNUID and PAGE 1, and is serialised with the request
 * context charset.
 */
package kd.ebg.note.banks.cib.dc.services.newnote.payable.confirm.querydrawfin;

import java.util.Date;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.egf.common.utils.datetime.DateTimeUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.note.banks.cib.dc.services.util.CIB_DC_Packer;

import org.jdom2.Element;

public class QueryDrawfinDtailPacker {

    private EBGLogger logger = EBGLogger.getInstance().getLogger(QueryDrawfinDtailPacker.class);


    //NEWEBQUERYDRAWFINDTLTRNRQ
    public String packNoteInfoRequest(String applyCode, String srvrId) {
        String TRNUID = DateTimeUtils.format(new Date(), "yyyyMMdd")
                + Sequence.gen14Sequence();

        Element cms = CIB_DC_Packer.buildHeadMessage();
        Element msgsv = JDomUtils.addChild(cms, "SECURITIES_MSGSRQV1");
        Element QUERYDRAWFINDTLTRNRQ = JDomUtils.addChild(msgsv, "NEWEBQUERYDRAWFINDTLTRNRQ");
        JDomUtils.addChild(QUERYDRAWFINDTLTRNRQ, "TRNUID", TRNUID);
        Element body = JDomUtils.addChildAttribute(QUERYDRAWFINDTLTRNRQ, "RQBODY", "PAGE", "1");

        JDomUtils.addChild(body, "VERSION", "2.0");
        JDomUtils.addChild(body, "OPERATEFLAG", "1");
        // Both keys are written exactly as passed in; this packer does no checking of their
        // values.
        JDomUtils.addChild(body, "APPLYCODE", applyCode);
        JDomUtils.addChild(body, "SRVRID", srvrId);

        String encoding = RequestContextUtils.getCharset();
        return JDomUtils.root2String(cms, encoding);
    }

}
