/*
 * Holds two helpers shared by the query classes. One reads a key from pipe-separated key=value
 * text; the other does a single request and reply with the bank and returns the reply text.
 */
package kd.ebg.note.banks.cib.dc.services.util;

import java.io.InputStream;
import java.io.OutputStream;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.framework.communication.IConnection;
import kd.ebg.egf.common.framework.communication.util.IOUtils;

public class Util {

    /**
     * "srvrId=S0001|clientref=SN001_2" with "srvrId" gives "S0001". A missing key gives "", and
     * with duplicate keys the first one wins. A matching part with nothing after "=" throws an
     * index error.
     */
    public static String getValue(String text, String name) {
        for (String reserved : text.split("\\|")) {
            if (name.equals(reserved.split("=")[0])) {
                return reserved.split("=")[1];
            }
        }
        return "";
    }

    public static String sendAndReceive(String rqstStr) {
        try {
            ConnectionFactory factory = ConnectionFactory.getInstanceAutoInit();
            // The header names the request charset so the bank can decode the body.
            factory.setHttpHeader("content-type", "text/xml; charset=" + RequestContextUtils.getCharset());
            IConnection conn = factory.createExchangeConnection();
            conn.openConnection();

            OutputStream os = conn.getOutputStream();
            IOUtils.sendFully(os, rqstStr);
            IOUtils.closeOutputStreamQuietly(os);

            InputStream is = conn.getInputStream();
            String rspStr = IOUtils.readFully(is);
            IOUtils.closeInputStreamQuietly(is);
            conn.closeConnection();
            return rspStr;
        } catch (Exception e) {
            throw EBExceiptionUtil.serviceException(e);
        }
    }
}
