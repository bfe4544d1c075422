/*
 * Runs the list and detail queries end to end against a local bank server that answers from
 * stubs/bank.xml. The server starts once, before any test, and its URL goes into the ebg.bank.url
 * property that connections read. Each request comes from HostExample.request: an account, a
 * yyyyMMdd date, an apply code, and one reserved4 text per info.
 */
package kd.ebg.note.banks.cib.dc.services.newnote.payable.confirm.querydrawfin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import bank.CibBankServer;
import host.HostExample;

import java.net.ServerSocket;

import kd.ebg.note.banks.cib.dc.services.newnote.payable.confirm.QueryConfirmNoteImpl;
import kd.ebg.note.business.notePayable.bank.BankNotePayableRequest;
import kd.ebg.note.common.model.NotePayableInfo;

import org.junit.BeforeClass;
import org.junit.Test;

public class QueryDrawfinImplTest {

    private static final String ACCOUNT = "117010100100001234";

    @BeforeClass
    public static void startBank() throws Exception {
        int port;
        // Port 0 lets the system pick a free port. The socket is closed straight away so the
        // server can bind that port itself.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // This is set before the server starts and before any test sends, because every connection
        // reads it when it opens.
        System.setProperty("ebg.bank.url", "http://localhost:" + port + "/");
        CibBankServer.main(new String[] {String.valueOf(port), "stubs/bank.xml"});
    }

    @Test
    public void syncMatchesEachDraftByIndexAndQueriesItsStatus() {
        // The infos are given in the order clientref SN001_2 then SN001_1.
        BankNotePayableRequest request = HostExample.request(ACCOUNT, "20261215", "RZ20261215001",
                "srvrId=S0001|clientref=SN001_2", "srvrId=S0001|clientref=SN001_1");
        new QueryDrawfinImpl().doBiz(request);
        NotePayableInfo[] infos = request.getNotePayableInfosAsArray();
        // infos[0], which carries SN001_2, must get the draft ending in 0002. infos[1], which
        // carries SN001_1, gets the draft ending in 0001. So the pairing follows the clientref,
        // not the order in the request.
        assertEquals("SN001", infos[0].getRspserialno());
        assertEquals("530939100002420261215000000002", infos[0].getBillNo());
        assertEquals("000000000001", infos[0].getStartNo());
        assertEquals("000000020000", infos[0].getEndNo());
        assertEquals("EM01", infos[0].getCirStatus());
        assertEquals("530939100002420261215000000001", infos[1].getBillNo());
        // Beyond its draft number, infos[1] must also end fully settled: note status, circulation
        // status, SUCCESS, bank status 02 and the bank message.
        assertEquals("CS01", infos[1].getNoteStatus());
        assertEquals("EM00", infos[1].getCirStatus());
        assertEquals("SUCCESS", infos[1].getStatus());
        assertEquals("02", infos[1].getBankStatus());
        assertEquals("出票已登记", infos[1].getBankMsg());
    }

    @Test
    public void returnedApplicationWithoutDraftIsUnknownWithItsReason() {
        BankNotePayableRequest request = HostExample.request("117010100100005678", "20261216", "RZ20261216001",
                "srvrId=S0002|clientref=SN002_1");
        // This test calls the detail query directly, with no list step first.
        new QueryConfirmNoteImpl().doBiz(request);
        NotePayableInfo info = request.getNotePayableInfosAsArray()[0];
        assertEquals("UNKNOWN", info.getStatus());
        // bankMsg starts as "" from HostExample.request. The expected text is therefore two parts,
        // each put after a comma.
        assertEquals(",已退回,资料不全", info.getBankMsg());
        // A returned application carries no draft, so the draft fields stay null.
        assertNull(info.getBillNo());
        assertNull(info.getCirStatus());
    }

    @Test
    public void bankErrorRepliesThrow() {
        BankNotePayableRequest request = HostExample.request(ACCOUNT, "20261215", "RZ20261215001",
                "srvrId=S0009|clientref=SN001_1");
        RuntimeException detail = assertThrows(RuntimeException.class, () -> new QueryConfirmNoteImpl().doBiz(request));
        assertEquals("无匹配记录：NEWEBQUERYDRAWFINDTLTRNRQ", detail.getMessage());

        NotePayableInfo info = request.getNotePayableInfosAsArray()[0];
        // Giving the info a bill number and a range lets the status query run on its own. The
        // expected message shows this draft and range are not in the data.
        info.setBillNo("530939100002420261215000000001");
        info.setSubRange("000000000001,000000099999");
        RuntimeException status = assertThrows(RuntimeException.class, () -> new NoteStatusQuery().query(info));
        assertEquals("无匹配记录：NEWEBFACEQUERYTRNRQ", status.getMessage());
        // When the status query throws, noteStatus stays null.
        assertNull(info.getNoteStatus());
    }

    @Test
    public void listWithoutDataOrMatchingApplyCodeChangesNothing() {
        // From the first test's request, the first case changes only the date and the second only
        // the apply code. In both, the info must keep a null rspserialno and status.
        for (String[] args : new String[][] {
                {ACCOUNT, "20261216", "RZ20261215001", "srvrId=S0001|clientref=SN001_1"},
                {ACCOUNT, "20261215", "RZ20261215999", "srvrId=S0001|clientref=SN001_1"}}) {
            BankNotePayableRequest request = HostExample.request(args);
            new QueryDrawfinImpl().doBiz(request);
            NotePayableInfo info = request.getNotePayableInfosAsArray()[0];
            assertNull(info.getRspserialno());
            assertNull(info.getStatus());
        }
    }
}
