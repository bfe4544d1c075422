/*
 * Sends one list query built from all of the request's note infos, then passes the reply and the
 * whole request to the list parser. The test shows this fills each info's draft number and
 * statuses, and leaves the infos untouched when nothing matches.
 */
package kd.ebg.note.banks.cib.dc.services.newnote.payable.confirm.querydrawfin;

import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.note.banks.cib.dc.services.util.Util;
import kd.ebg.note.business.notePayable.bank.BankNotePayableRequest;

public class QueryDrawfinImpl {

    private EBGLogger logger = EBGLogger.getInstance().getLogger(QueryDrawfinImpl.class);

    //在线融资出票同步-融资申请列表查询
    public void doBiz(BankNotePayableRequest bankNotePayableRequest) {
        String rqstStr = new QueryDrawfinListPacker().packNoteInfoRequest(bankNotePayableRequest.getNotePayableInfosAsArray());
        logger.info("向银行发送报文：" + rqstStr);
        String rspStr = Util.sendAndReceive(rqstStr);
        logger.info("接收银行请求：" + rspStr);
        new QueryDrawfinListParser().parserNoteInfoResponse(bankNotePayableRequest, rspStr);
    }
}
