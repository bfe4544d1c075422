// Stands in for the bank's front-end: answers the list, detail and status queries from a data file.
package bank;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Objects;

import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;

public class CibBankServer {

    public static void main(String[] args) throws Exception {
        Element data = new SAXBuilder().build(new File(args[1])).getRootElement();
        HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            String charset = contentType.substring(contentType.indexOf("charset=") + 8);
            byte[] reply;
            try {
                Element root = new SAXBuilder().build(exchange.getRequestBody()).getRootElement();
                reply = JDomUtils.root2String(answer(data, root), charset).getBytes(charset);
            } catch (Exception e) {
                reply = e.toString().getBytes(charset);
            }
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=" + charset);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
    }

    private static Element answer(Element data, Element root) {
        Element TRNRQ = root.getChild("SECURITIES_MSGSRQV1").getChildren().get(0);
        String name = TRNRQ.getName();
        Element RQBODY = TRNRQ.getChild("RQBODY");
        Element RSBODY = new Element("RSBODY");
        for (Element APPLY : data.getChildren("APPLY")) {
            String APPLYDATE = APPLY.getChildText("APPLYDATE");
            if (name.equals("NEWEBQUERYDRAWFINLISTTRNRQ") && matches(APPLY, RQBODY, "ACCTID")
                    && APPLYDATE.compareTo(RQBODY.getChildText("STAPPLYDATE")) >= 0
                    && APPLYDATE.compareTo(RQBODY.getChildText("ENDAPPLYDATE")) <= 0) {
                copy(APPLY, JDomUtils.addChild(RSBODY, "CONTENT"), "APPLYCODE");
            } else if (name.equals("NEWEBQUERYDRAWFINDTLTRNRQ") && matches(APPLY, RQBODY, "APPLYCODE", "SRVRID")) {
                copy(APPLY, RSBODY, "APPLYSTATUS", "APPLYSTATUSNAME", "RETURNREASON");
                for (Element DRAFT : APPLY.getChildren("DRAFT")) {
                    copy(DRAFT, JDomUtils.addChild(RSBODY, "CONTENT"), "DRAFTNO", "DRAFTRANGE", "DRAFTSTATUS", "CIBDRAFTSTATUS", "INDEX");
                }
            } else if (name.equals("NEWEBFACEQUERYTRNRQ") && matches(APPLY, RQBODY, "ACCTID")) {
                for (Element DRAFT : APPLY.getChildren("DRAFT")) {
                    if (matches(DRAFT, RQBODY, "DRAFTNO", "DRAFTRANGE")) {
                        copy(DRAFT, RSBODY, "DRAFTSTATUS", "TRANSFLAG");
                    }
                }
            }
        }
        Element FOX = new Element("FOX");
        Element TRNRS = JDomUtils.addChild(JDomUtils.addChild(FOX, "SECURITIES_MSGSRSV1"), name.substring(0, name.length() - 2) + "RS");
        JDomUtils.addChild(TRNRS, "TRNUID", TRNRQ.getChildText("TRNUID"));
        Element STATUS = JDomUtils.addChild(TRNRS, "STATUS");
        boolean found = !RSBODY.getChildren().isEmpty();
        JDomUtils.addChild(STATUS, "CODE", found ? "0" : "1");
        JDomUtils.addChild(STATUS, "MESSAGE", found ? "交易成功" : name.contains("LIST") ? "查询无数据" : "无匹配记录：" + name);
        if (found) {
            TRNRS.addContent(RSBODY);
        }
        return FOX;
    }

    private static boolean matches(Element row, Element RQBODY, String... names) {
        for (String name : names) {
            if (!Objects.equals(row.getChildText(name), RQBODY.getChildText(name))) {
                return false;
            }
        }
        return true;
    }

    private static void copy(Element from, Element to, String... names) {
        for (String name : names) {
            if (from.getChild(name) != null) {
                JDomUtils.addChild(to, name, from.getChildText(name));
            }
        }
    }
}
