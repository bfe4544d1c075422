/*
 * Reads the bank's financing draw application detail reply and copies its per-draft data onto the
 * matching NotePayableInfo objects. Each input note is indexed by the second underscore-separated
 * part of the clientref value taken from its reserved4 field, and each CONTENT row is matched to a
 * note by its INDEX text. A matched note gets bill number, draft status, sub-range and start/end
 * numbers, and, when the application status is recognised, a payment status and extra bank message
 * text. Rows with a draft number also trigger a live NoteStatusQuery and are set to SUCCESS.
 */
package kd.ebg.note.banks.cib.dc.services.newnote.payable.confirm.querydrawfin;

import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.note.banks.cib.dc.services.newnote.NoteHandlerHelper;
import kd.ebg.note.banks.cib.dc.services.util.CIB_DC_Parser;
import kd.ebg.note.banks.cib.dc.services.util.Util;
import kd.ebg.note.business.notePayable.util.EBGNotePayableUtils;
import kd.ebg.note.common.entity.biz.status.PaymentState;
import kd.ebg.note.common.model.NotePayableInfo;

import org.jdom2.Element;

public class QueryDrawfinDtailParser {

    private EBGLogger logger = EBGLogger.getInstance().getLogger(QueryDrawfinDtailParser.class);

    //在线融资出票同步-融资申请详情查询
    //NEWEBQUERYDRAWFINDTLTRNRS
    public void parserNoteInfoResponse(NotePayableInfo[] notePayableInfos, String rspStr) {
        Element root = CIB_DC_Parser.parseString2Root(rspStr);
        Element SECURITIES_MSGSRSV1 = root.getChild("SECURITIES_MSGSRSV1");
        Element NEWEBQUERYDRAWFINDTLTRNRS = SECURITIES_MSGSRSV1.getChild("NEWEBQUERYDRAWFINDTLTRNRS");
        Element STATUS = NEWEBQUERYDRAWFINDTLTRNRS.getChild("STATUS");
        String code = JDomUtils.getChildText(STATUS, "CODE");
        String MESSAGE = JDomUtils.getChildText(STATUS, "MESSAGE");
        // A non-zero or missing CODE aborts the whole batch with the bank MESSAGE before any note
        // is changed.
        if (!"0".equals(code)) {
            throw EBExceiptionUtil.serviceException(MESSAGE);
        }

        Element RSBODY = NEWEBQUERYDRAWFINDTLTRNRS.getChild("RSBODY");

        // These three values belong to the whole application, so every matched row receives the
        // same status, name and reason.
        String applyStatus = JDomUtils.getChildText(RSBODY, "APPLYSTATUS");
        String returnReason = JDomUtils.getChildText(RSBODY, "RETURNREASON");
        String applyStatusName = JDomUtils.getChildText(RSBODY, "APPLYSTATUSNAME");

        // YT and YF map to SUBMITED, TH maps to UNKNOWN; any other application status leaves the
        // payment status and bank message of each row unchanged.
        String[] subCode = {"YT", "YF"};
        String[] unknownCode = {"TH"};

        List<Element> contentList = RSBODY.getChildren("CONTENT");
        logger.info("******contentList大小："+contentList.size());

        // The key is the second underscore-separated part of clientref, e.g. clientref abc_3 gives
        // key 3, which must equal a row's INDEX. A clientref without an underscore makes
        // split(...)[1] throw, and two notes with the same key leave only the later one in the
        // map.
        Map<String, NotePayableInfo> notePayableInfoMap = Maps.newHashMapWithExpectedSize(notePayableInfos.length);
        for (NotePayableInfo info : notePayableInfos) {
            notePayableInfoMap.put(Util.getValue(info.getReserved4(), "clientref").split("_")[1], info);
            logger.info("******："+Util.getValue(info.getReserved4(), "clientref").split("_")[1]);
        }

        for (Element content : contentList) {
            String billCode = content.getChildText("DRAFTNO");
            String DRAFTRANGE = content.getChildText("DRAFTRANGE");
            String DRAFTSTATUS = content.getChildText("DRAFTSTATUS");
            String billStatus = content.getChildText("CIBDRAFTSTATUS");
            String indx = content.getChildText("INDEX");
            logger.info("******在线融资出票同步-融资申请详情查询:序号："+indx);
            NotePayableInfo info = notePayableInfoMap.get(indx);//用INDEX与clientref中的序号相匹配
            // Rows whose INDEX matches no input note are skipped.
            if (info == null) {
                continue;
            }
            info.setBillNo(billCode);
            info.setNoteStatus(DRAFTSTATUS);
            //根据票据子区间获取startNo和endNo
            info.setSubRange(DRAFTRANGE);
            // Start and end numbers are taken from DRAFTRANGE by NoteHandlerHelper, using a comma
            // as the separator.
            info.setStartNo(NoteHandlerHelper.getStartNo(DRAFTRANGE, ","));
            info.setEndNo(NoteHandlerHelper.getEndNo(DRAFTRANGE, ","));
            logger.info("******在线融资出票同步-融资申请详情查询:票据号："+billCode+",状态："+billStatus);

            PaymentState noteState = null;
            if (Arrays.asList(subCode).contains(applyStatus)) {
                noteState = PaymentState.SUBMITED;
            }
            if (Arrays.asList(unknownCode).contains(applyStatus)) {
                noteState = PaymentState.UNKNOWN;
            }
            // getBankMsg must not be null here, since StringBuilder rejects a null string.
            // Non-empty parts are appended with commas, e.g. existing X, name Returned, reason
            // none gives X,Returned.
            StringBuilder sb = new StringBuilder(info.getBankMsg());
            if (noteState != null) {
                info.setStatus(noteState.getId());
                sb.append( StringUtils.isEmpty(applyStatusName) ? "":","+applyStatusName);
                sb.append(StringUtils.isEmpty(returnReason) ? "":","+returnReason);
                info.setBankMsg(sb.toString());
            }
            // A non-empty draft number means the draft is registered: NoteStatusQuery first
            // refreshes note and circulation status from the bank, one call per such row, then the
            // payment state is set to SUCCESS with CIBDRAFTSTATUS. A failing query throws and
            // stops the remaining rows.
            if (!StringUtils.isEmpty(billCode)) {
                new NoteStatusQuery().query(info);
                EBGNotePayableUtils.setPaymentState(info,
                        PaymentState.SUCCESS,
                        billStatus,
                        ResManager.loadKDString("出票已登记", "QueryDrawfinDtailParser_1", "ebg-note-banks-cib-dc"));
            }
        }



    }
}
