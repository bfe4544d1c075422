/*
 * Builds the XML request for the bank's list of financing draw applications, taking account and
 * date from the first note of the batch only. The query covers a single day, using that note's
 * issue date as both start and end date, asks for page 1 with SIZE 100, and fixes BIZCODE to 301.
 * It shares the CIB_DC_Packer header and the date-plus-sequence TRNUID scheme with the other
 * requests in this package.
 */
package kd.ebg.note.banks.cib.dc.services.newnote.payable.confirm.querydrawfin;

import java.util.Date;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.egf.common.utils.datetime.DateTimeUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.note.banks.cib.dc.services.util.CIB_DC_Packer;
import kd.ebg.note.common.model.NotePayableInfo;

import org.jdom2.Element;

public class QueryDrawfinListPacker {

    private EBGLogger logger = EBGLogger.getInstance().getLogger(QueryDrawfinListPacker.class);


    //在线融资出票同步-融资申请列表查询
    //NEWEBQUERYDRAWFINLISTTRNRQ
    public String packNoteInfoRequest(NotePayableInfo[] notePayableInfos) {
        String TRNUID = DateTimeUtils.format(new Date(), "yyyyMMdd")
                + Sequence.gen14Sequence();

        Element cms = CIB_DC_Packer.buildHeadMessage();
        Element msgsv = JDomUtils.addChild(cms, "SECURITIES_MSGSRQV1");
        Element NEWEBQUERYDRAWFINLISTTRNRQ = JDomUtils.addChild(msgsv, "NEWEBQUERYDRAWFINLISTTRNRQ");

        JDomUtils.addChild(NEWEBQUERYDRAWFINLISTTRNRQ, "TRNUID", TRNUID);
        Element RQBODY = JDomUtils.addChildAttribute(NEWEBQUERYDRAWFINLISTTRNRQ, "RQBODY", "PAGE", "1");

        // SIZE is fixed at 100 alongside PAGE 1; this packer never asks for any other page.
        RQBODY.setAttribute("SIZE", "100");
        JDomUtils.addChild(RQBODY, "BIZCODE", "301");
        // notePayableInfos must hold at least one element; index 0 supplies account and date, and
        // the other notes do not affect the request.
        JDomUtils.addChild(RQBODY, "ACCTID", notePayableInfos[0].getDrawerAccNo());
        JDomUtils.addChild(RQBODY, "STAPPLYDATE", LocalDateUtil.formatDate(notePayableInfos[0].getIssueDate(), "yyyyMMdd"));
        JDomUtils.addChild(RQBODY, "ENDAPPLYDATE", LocalDateUtil.formatDate(notePayableInfos[0].getIssueDate(), "yyyyMMdd"));

        String encoding = RequestContextUtils.getCharset();
        return JDomUtils.root2String(cms, encoding);
    }

}
