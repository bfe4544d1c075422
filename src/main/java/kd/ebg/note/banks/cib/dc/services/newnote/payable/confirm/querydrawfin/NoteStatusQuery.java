/*
 * Asks the bank for the current status of one payable note and writes the answer back onto the
 * same NotePayableInfo. query builds the request XML with packNoteInfoRequest, sends it over an
 * exchange connection from ConnectionFactory, reads the whole reply into a string and hands it to
 * parserNoteInfoResponse, which fills the note status and the circulation status. A non-zero bank
 * code and any other exception along the way leave query wrapped as a service exception.
 */
package kd.ebg.note.banks.cib.dc.services.newnote.payable.confirm.querydrawfin;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.framework.communication.IConnection;
import kd.ebg.egf.common.framework.communication.util.IOUtils;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.egf.common.utils.datetime.DateTimeUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.note.banks.cib.dc.services.util.CIB_DC_Packer;
import kd.ebg.note.banks.cib.dc.services.util.CIB_DC_Parser;
import kd.ebg.note.common.model.NotePayableInfo;

import org.jdom2.Element;

public class NoteStatusQuery {

    private EBGLogger logger = EBGLogger.getInstance().getLogger(NoteStatusQuery.class);

    public void query(NotePayableInfo notePayableInfo) {
        try {
            String rqstStr = packNoteInfoRequest(notePayableInfo);
            logger.info("向银行发送报文：" + rqstStr);


            // The content-type header names the request context charset, the same one root2String
            // uses to encode the body in packNoteInfoRequest, so the header and the bytes sent
            // agree.
            ConnectionFactory factory = ConnectionFactory.getInstanceAutoInit();
            String encoding = RequestContextUtils.getCharset();
            factory.setHttpHeader("content-type",
                    "text/xml; charset=" + encoding);


            IConnection conn = factory.createExchangeConnection();
            conn.openConnection();

            // The request is written and its stream closed before the reply stream is opened, and
            // the reply is read in full before it is parsed.
            OutputStream os = conn.getOutputStream();
            IOUtils.sendFully(os, rqstStr);
            IOUtils.closeOutputStreamQuietly(os);

            InputStream is = conn.getInputStream();
            String rspStr = IOUtils.readFully(is);
            logger.info("接收银行请求：" + rspStr);
            IOUtils.closeInputStreamQuietly(is);
            conn.closeConnection();
            parserNoteInfoResponse(rspStr, notePayableInfo);

        } catch (Exception e) {
            // Every failure leaves as a service exception wrapping the original, including the one
            // already raised by parserNoteInfoResponse for a bad status code.
            throw EBExceiptionUtil.serviceException(e);
        }
    }

    //NEWEBFACEQUERYTRNRQ
    public String packNoteInfoRequest(NotePayableInfo notePayableInfo) {
        // The transaction id joins the current day in yyyyMMdd with a generated sequence value, so
        // each call sends a new TRNUID.
        String TRNUID = DateTimeUtils.format(new Date(), "yyyyMMdd")
                + Sequence.gen14Sequence();

        Element cms = CIB_DC_Packer.buildHeadMessage();
        Element msgsv = JDomUtils.addChild(cms, "SECURITIES_MSGSRQV1");
        Element NEWEBFACEQUERYTRNRQ = JDomUtils.addChild(msgsv, "NEWEBFACEQUERYTRNRQ");
        JDomUtils.addChild(NEWEBFACEQUERYTRNRQ, "TRNUID", TRNUID);
        // RQBODY carries PAGE="1", so only the first page is asked for.
        Element body = JDomUtils.addChildAttribute(NEWEBFACEQUERYTRNRQ, "RQBODY", "PAGE", "1");

        JDomUtils.addChild(body, "VERSION", "2.0");
        JDomUtils.addChild(body, "OPERATEFLAG", "1");
        // The note is identified by drawer account, bill number and sub-range; VERSION and
        // OPERATEFLAG are fixed values.
        JDomUtils.addChild(body, "ACCTID",    notePayableInfo.getDrawerAccNo());
        JDomUtils.addChild(body, "DRAFTNO", notePayableInfo.getBillNo());
        JDomUtils.addChild(body, "DRAFTRANGE", notePayableInfo.getSubRange());


        String encoding = RequestContextUtils.getCharset();
        return JDomUtils.root2String(cms, encoding);
    }

    /**
     * The reply must contain SECURITIES_MSGSRSV1/NEWEBFACEQUERYTRNRS/STATUS; each getChild result
     * is used without a null check.
     */
    public void parserNoteInfoResponse(String rspStr, NotePayableInfo notePayableInfo) {
        Element root = CIB_DC_Parser.parseString2Root(rspStr);
        Element SECURITIES_MSGSRSV1 = root.getChild("SECURITIES_MSGSRSV1");
        Element NEWEBFACEQUERYTRNRS = SECURITIES_MSGSRSV1.getChild("NEWEBFACEQUERYTRNRS");
        Element STATUS = NEWEBFACEQUERYTRNRS.getChild("STATUS");
        String code = JDomUtils.getChildText(STATUS, "CODE");
        String MESSAGE = JDomUtils.getChildText(STATUS, "MESSAGE");
        // Only CODE "0" counts as success; any other value, or a missing CODE, throws with the
        // bank's MESSAGE and leaves the note untouched.
        if (!"0".equals(code)) {
            throw EBExceiptionUtil.serviceException(MESSAGE);
        }
        Element RSBODY = NEWEBFACEQUERYTRNRS.getChild("RSBODY");

        String DRAFTSTATUS = JDomUtils.getChildText(RSBODY, "DRAFTSTATUS");
        String TRANSFLAG = JDomUtils.getChildText(RSBODY, "TRANSFLAG");

        // DRAFTSTATUS becomes the note status and TRANSFLAG the circulation status, overwriting
        // whatever the passed object held.
        notePayableInfo.setNoteStatus(DRAFTSTATUS);
        notePayableInfo.setCirStatus(TRANSFLAG);

    }

}
