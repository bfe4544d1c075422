/*
 * Reads the bank's financing draw application list reply. When an entry's APPLYCODE equals the
 * first note's request serial number, it records serial numbers on that note and runs
 * QueryConfirmNoteImpl on the whole request. A "no data" message, a missing RSBODY or no matching
 * entry all end quietly; any other non-zero code throws a service exception. Only the first note
 * of the request is read or changed here.
 */
package kd.ebg.note.banks.cib.dc.services.newnote.payable.confirm.querydrawfin;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.note.banks.cib.dc.services.newnote.payable.confirm.QueryConfirmNoteImpl;
import kd.ebg.note.banks.cib.dc.services.util.CIB_DC_Parser;
import kd.ebg.note.business.notePayable.bank.BankNotePayableRequest;
import kd.ebg.note.common.model.NotePayableInfo;

import org.jdom2.Element;

public class QueryDrawfinListParser {

    private EBGLogger logger = EBGLogger.getInstance().getLogger(QueryDrawfinListParser.class);

    //在线融资出票同步-融资申请列表查询
    //NEWEBQUERYDRAWFINLISTTRNRS
    public void parserNoteInfoResponse(BankNotePayableRequest bankNotePayableRequest, String rspStr) {
        NotePayableInfo[] notePayableInfos = bankNotePayableRequest.getNotePayableInfosAsArray();
        NotePayableInfo notePayableInfo = notePayableInfos[0];
        Element root = CIB_DC_Parser.parseString2Root(rspStr);
        Element SECURITIES_MSGSRSV1 = root.getChild("SECURITIES_MSGSRSV1");
        Element NEWEBQUERYDRAWFINLISTTRNRS = SECURITIES_MSGSRSV1.getChild("NEWEBQUERYDRAWFINLISTTRNRS");
        Element STATUS = NEWEBQUERYDRAWFINLISTTRNRS.getChild("STATUS");
        String code = JDomUtils.getChildText(STATUS, "CODE");
        String MESSAGE = JDomUtils.getChildText(STATUS, "MESSAGE");
        if (!"0".equals(code)) {
            // A failure code whose MESSAGE contains the localised "no data" text is treated as an
            // empty result rather than an error.
            if (!StringUtils.isEmpty(MESSAGE) && MESSAGE.contains(ResManager.loadKDString("查询无数据", "QueryDrawfinListParser_0", "ebg-note-banks-cib-dc"))) {
                logger.info("未查询到数据："+MESSAGE);
                return;
            }
            throw EBExceiptionUtil.serviceException(MESSAGE);
        }

        Element RSBODY = NEWEBQUERYDRAWFINLISTTRNRS.getChild("RSBODY");
        if (RSBODY == null) { // 没有RSBODY时直接返回
            return;
        }
        // srvrID is only written to the log in this method.
        String srvrID = getValue(notePayableInfo.getReserved4(), "srvrId");
        String APPLYCODE = notePayableInfo.getRqstserialno();
        logger.info(notePayableInfo.getReserved4() + "网银跟踪号：" + srvrID);
        List<Element> contentList = RSBODY.getChildren("CONTENT");
        for (int i = 0; i < contentList.size(); i++) {
            Element rs = contentList.get(i);
            String applyCode = rs.getChildText("APPLYCODE");
            // A null request serial number on the note never matches, so the loop then ends
            // without a confirm call.
            if (APPLYCODE != null && APPLYCODE.equals(applyCode)) {
                logger.info("匹配成功");
                notePayableInfo.setRqstserialno(applyCode);// 流水号
                // The response serial number is the part of clientref before the first underscore,
                // e.g. abc_3 gives abc, while QueryDrawfinDtailParser uses the part after it as
                // the row index.
                String rspserialno = getValue(notePayableInfo.getReserved4(), "clientref").split("_")[0];
                notePayableInfo.setRspserialno(rspserialno);
                logger.info("申请流水号：" + rspserialno);

                // The confirm step runs for the first matching entry only; the break skips any
                // later matches.
                new QueryConfirmNoteImpl().doBiz(bankNotePayableRequest);
                break;
            }
        }
    }

    /**
     * Parses reserved4 as name=value pairs separated by "|", e.g. srvrId=9|clientref=abc_3 with
     * name clientref returns abc_3. An absent name returns an empty string, a null text fails on
     * split, and a matching pair with no "=" throws on index 1.
     */
    private String getValue(String text, String name) {
        for (String reserved : text.split("\\|")) {
            if (name.equals(reserved.split("=")[0])) {
                return reserved.split("=")[1];
            }
        }
        return "";
    }
}
