/*
 * Fetches the details of one financing application and writes them into the request's note infos.
 * Only the first info is read: its reserved4 text gives srvrId and its rqstserialno gives the
 * request serial. Every info goes to the parser with the reply. The test shows that a reply with
 * no match ends in a RuntimeException.
 */
package kd.ebg.note.banks.cib.dc.services.newnote.payable.confirm;

import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.note.banks.cib.dc.services.newnote.payable.confirm.querydrawfin.QueryDrawfinDtailPacker;
import kd.ebg.note.banks.cib.dc.services.newnote.payable.confirm.querydrawfin.QueryDrawfinDtailParser;
import kd.ebg.note.banks.cib.dc.services.util.Util;
import kd.ebg.note.business.notePayable.bank.BankNotePayableRequest;
import kd.ebg.note.common.model.NotePayableInfo;

public class QueryConfirmNoteImpl {

    private EBGLogger logger = EBGLogger.getInstance().getLogger(QueryConfirmNoteImpl.class);

    //在线融资出票同步-融资申请详情查询
    public void doBiz(BankNotePayableRequest bankNotePayableRequest) {
        NotePayableInfo[] notePayableInfos = bankNotePayableRequest.getNotePayableInfosAsArray();
        // A request with no infos fails here with an index error. A reserved4 without a srvrId key
        // sends an empty string.
        String srvrId = Util.getValue(notePayableInfos[0].getReserved4(), "srvrId");
        String rqstStr = new QueryDrawfinDtailPacker().packNoteInfoRequest(notePayableInfos[0].getRqstserialno(), srvrId);
        logger.info("向银行发送报文：" + rqstStr);
        String rspStr = Util.sendAndReceive(rqstStr);
        logger.info("接收银行请求：" + rspStr);
        new QueryDrawfinDtailParser().parserNoteInfoResponse(notePayableInfos, rspStr);
    }
}
