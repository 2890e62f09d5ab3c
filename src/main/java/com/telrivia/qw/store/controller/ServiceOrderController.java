/*
 * Spring MVC handlers for service orders: paged searches, Excel exports, appointment booking,
 * install and verification code checks, bulk receipt confirmation from an uploaded workbook,
 * remark edits and partial goods returns that feed monthly settlement. Most handlers copy the
 * non-blank request parameters into a filter map or bean, call the injected services and mappers,
 * and answer through AjaxUtil with a JSON map holding isOk and msg. Export handlers stream an .xls
 * file instead. No per-request state is kept in fields; shared state lives only in the injected
 * collaborators and the database. Each large export has a count endpoint that builds the same
 * filter map and refuses more than 50000 rows, but the download endpoints do not run that check
 * themselves, so the limit applies only when the count endpoint is called first.
 */
package com.telrivia.qw.store.controller;

import com.alibaba.fastjson.JSONObject;
import com.telrivia.qw.store.auth.pojo.UserStore;
import com.telrivia.qw.store.auth.pojo.bean.AuthUserBean;
import com.telrivia.qw.store.biz.service.AccountService;
import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.MobileService;
import com.telrivia.qw.store.biz.service.MsgService;
import com.telrivia.qw.store.biz.service.OmsOrderBeanService;
import com.telrivia.qw.store.biz.service.OrderMarsService;
import com.telrivia.qw.store.biz.service.OrderMarsWebService;
import com.telrivia.qw.store.biz.service.ServiceOrderGoodsService;
import com.telrivia.qw.store.biz.service.ServiceOrderService;
import com.telrivia.qw.store.biz.service.StoreBeanService;
import com.telrivia.qw.store.biz.service.VinService;
import com.telrivia.qw.store.biz.service.impl.ServiceOrderJob;
import com.telrivia.qw.store.biz.service.impl.SettlementLocalMonthJdJob;
import com.telrivia.qw.store.dao.org.SiteAttributeSynMapper;
import com.telrivia.qw.store.dao.slave.ServiceOrderGoodsBeanSlaveMapper;
import com.telrivia.qw.store.dao.ssp.ActionLogBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderValidationCodeSynMapper;
import com.telrivia.qw.store.dao.ssp.ServiceOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.ServiceOrderGoodsBeanMapper;
import com.telrivia.qw.store.dao.ssp.SettleBeanSynMapper;
import com.telrivia.qw.store.po.ActionLogBean;
import com.telrivia.qw.store.po.DeliveryOrderBean;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.OmsOrderGoodsBean;
import com.telrivia.qw.store.po.OmsOrderValidationCode;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.ServiceOrderGoodsBean;
import com.telrivia.qw.store.po.StoreBean;
import com.telrivia.qw.store.po.StoreCloseBean;
import com.telrivia.qw.store.po.common.CommonConfig;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.common.RegExpValidator;
import com.telrivia.qw.store.po.org.SiteAttribute;
import com.telrivia.qw.store.po.util.AjaxUtil;
import com.telrivia.qw.store.po.util.BaseController;
import com.telrivia.qw.store.po.util.ExcelUtils;
import com.telrivia.qw.store.pojo.common.OrderCan;
import com.telrivia.qw.store.pojo.common.ResultInstallCodeResult;
import com.telrivia.qw.store.pojo.common.SettleDownloadBean;
import com.telrivia.qw.store.pojo.para.MailParamBean;
import com.telrivia.qw.store.pojo.result.ResultServiceOrder;
import com.telrivia.qw.store.pojo.result.ResultServiceOrderGoods;
import com.telrivia.qw.store.pojo.util.DES;
import com.telrivia.qw.store.pojo.util.EmailUtils;
import com.telrivia.qw.store.pojo.util.StringUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.servlet.ModelAndView;

/**
 * JSON answers use isOk 0 for success and 1 for failure, with a Chinese msg the page shows as is.
 * Handlers that return a String write the body themselves and return null.
 */
@Controller
public class ServiceOrderController extends BaseController {

    /**
     * Serves the order lookup by number, the status and remark updates, and the return-goods
     * listing used by several handlers.
     */
    @Autowired
    private ServiceOrderService serviceOrderService;
    @Autowired
    private ServiceOrderGoodsService serviceOrderGoodsService;
    @Autowired
    MobileService mobileService;
    @Autowired
    StoreBeanService storeBeanService;
    @Autowired
    MsgService msgService;
    @Autowired
    ActionLogService actionLogService;
    @Autowired
    OmsOrderBeanService omsOrderBeanService;
    /**
     * Job that talks to the order gateway. It is used for install-code checks, for the shipping
     * check before receipt, and for confirming receipt or installation.
     */
    @Autowired
    ServiceOrderJob serviceOrderJob;
    @Autowired
    VinService vinService;
    @Autowired
    OrderMarsService orderMarsService;
    @Autowired
    OrderMarsWebService orderMarsWebService;
    /**
     * Read only by validateInstallCode. For store number JD003 the submitted code must already
     * exist in this table.
     */
    @Autowired
    OmsOrderValidationCodeSynMapper omsOrderValidationCodeSynMapper;
    /**
     * Used only for the batch update of per-line return counters in updateServiceReturnOrder.
     */
    @Autowired
    ServiceOrderGoodsBeanMapper serviceOrderGoodsBeanMapper;
    /**
     * Loads and updates the service order row in updateServiceReturnOrder, including the
     * recalculated service amount and the appended remark.
     */
    @Autowired
    ServiceOrderBeanSynMapper serviceOrderBeanSynMapper;
    /**
     * Reads the monthly settlement row for a store and year-month, and updates its description and
     * hedge amount after a partial return.
     */
    @Autowired
    SettleBeanSynMapper settleBeanSynMapper;
    /**
     * Recomputes the local monthly settlement for an order. It runs only after a partial return
     * while the settlement is still unconfirmed.
     */
    @Autowired
    SettlementLocalMonthJdJob settlementLocalMonthJdJob;
    /**
     * Supplies the SMTP server, sender, password, environment tag and default recipient for the
     * partial-return notice mail.
     */
    @Autowired
    CommonConfig config;
    @Autowired
    OmsOrderBeanSynMapper omsOrderBeanSynMapper;
    /**
     * Its sendTo site attribute, when present, replaces the configured mail recipient.
     */
    @Autowired
    SiteAttributeSynMapper siteAttributeSynMapper;
    /**
     * Runs the row counts behind the two 50000-row export gates.
     */
    @Autowired
    ServiceOrderGoodsBeanSlaveMapper serviceOrderGoodsBeanSlaveMapper;
    @Autowired
    private AccountService accountService;
    
    /**
     * Reads earlier action-log entries for an order and code, which drive the 15-minute throttle
     * in validateInstallCode.
     */
    @Autowired
    ActionLogBeanSynMapper actionLogBeanSynMapper;

    /**
     * 跳转到服务单列表页面
     *
     * @param request  请求
     * @param response 响应
     * @return 返回model与view
     */
    @RequestMapping("/page/toServiceOrderPage.do")
    public ModelAndView toServiceOrderPage(HttpServletRequest request, HttpServletResponse response) {
        // Opens the list page with a default search window of the last 30 days and the user's
        // button permissions.
        ModelAndView returnView = new ModelAndView();
        returnView.setViewName(getOrderView("serviceOrder"));
        // Both bounds are date-only yyyy-MM-dd text; the search handler later widens the end bound
        // to the end of that day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date today = new Date();
        String endDate = sdf.format(today);
        Calendar theCa = Calendar.getInstance();
        theCa.setTime(today);
        // Calendar.add rolls across month and year boundaries. For example, 30 days back from the
        // 5th of a month lands in the previous month.
        theCa.add(Calendar.DATE, -30);
        Date start = theCa.getTime();
        String startDate = sdf.format(start);
        returnView.addObject("startDate", startDate);
        returnView.addObject("endDate", endDate);
        // Assumes a logged-in user is bound to the request. The permission map for that user name
        // goes into the model as DATA_BTN so the page can show or hide buttons.
        AuthUserBean user_data = UserStore.get(request);
        Map<String, Object> result = accountService.getBtnPermissionList(user_data.getUserName());
        returnView.addObject("DATA_BTN", result);
        return returnView;
    }

    /**
     * 查询服务单列表页面
     *
     * @param request  请求
     * @param response 响应
     */
    @RequestMapping("/page/doSearchServiceOrder.do")
    public void doSearchServiceOrder(HttpServletRequest request, HttpServletResponse response) throws Exception {
        Map<String, Object> resultBean = new HashMap<String, Object>();
        Map<String, Object> paramMap = new HashMap<String, Object>();
        ServiceOrderBean serviceOrderBean = new ServiceOrderBean();
        // StringUtils.trim returns null for a missing parameter, and whitespace-only values become
        // empty strings, so the isNotBlank checks below skip both.
        String curPage = StringUtils.trim(request.getParameter("cur_page"));
        String pageSize = StringUtils.trim(request.getParameter("page_size"));
        String omsOrderSn = StringUtils.trim(request.getParameter("omsOrderSn"));
        String serviceOrderSn = StringUtils.trim(request.getParameter("serviceOrderSn"));
        String shopCode = StringUtils.trim(request.getParameter("shopCode"));
        String shopName = StringUtils.trim(request.getParameter("shopName"));
        String allotStatus = StringUtils.trim(request.getParameter("allotStatus"));
        String financeStatus = StringUtils.trim(request.getParameter("financeStatus"));
        String timeFrom = StringUtils.trim(request.getParameter("timeFrom"));
        String timeTo = StringUtils.trim(request.getParameter("timeTo"));
        String storeNo = StringUtils.trim(request.getParameter("storeNo"));
        String addTimeFrom = StringUtils.trim(request.getParameter("addTimeFrom"));
        String addTimeTo = StringUtils.trim(request.getParameter("addTimeTo"));
        String installType = StringUtils.trim(request.getParameter("installType"));
        // NumberUtils.toInt returns 0 for null or non-numeric text, so a missing page number or
        // page size reaches the paging service as 0.
        serviceOrderBean.setCurrent_page(NumberUtils.toInt(curPage));
        serviceOrderBean.setPage_size(NumberUtils.toInt(pageSize));
        if (StringUtils.isNotBlank(omsOrderSn)) {
            paramMap.put("omsOrderSn", omsOrderSn);
        }
        if (StringUtils.isNotBlank(serviceOrderSn)) {
            paramMap.put("serviceOrderSn", serviceOrderSn);
        }
        if (StringUtils.isNotBlank(shopCode)) {
            paramMap.put("shopCode", shopCode);
        }
        if (StringUtils.isNotBlank(shopName)) {
            paramMap.put("shopName", shopName);
        }
        // Status filter values 11, 12, 14 and 13 are sent with cancelStatus 1, 2, 3 and 4. Any
        // other value is sent with cancelStatus 0. For example, allotStatus=12 puts both
        // allotStatus "12" and cancelStatus "2" in the map.
        if (StringUtils.isNotBlank(allotStatus)) {
            paramMap.put("allotStatus", allotStatus);
            String cancelStatus = "0";
            if ("11".equals(allotStatus)) {
                cancelStatus = "1";
            } else if ("12".equals(allotStatus)) {
                cancelStatus = "2";
            } else if ("14".equals(allotStatus)) {
                cancelStatus = "3";
            } else if ("13".equals(allotStatus)) {
                cancelStatus = "4";
            }
            paramMap.put("cancelStatus", cancelStatus);
        }
        if (StringUtils.isNotBlank(financeStatus)) {
            paramMap.put("financeStatus", financeStatus);
        }

        if (StringUtils.isNotBlank(timeFrom)) {
            paramMap.put("timeFrom", timeFrom);
        }
        // Appending 23:59:59 makes the end date cover its whole day when the query compares
        // timestamps. For example, a timeTo of yyyy-MM-dd becomes yyyy-MM-dd 23:59:59.
        if (StringUtils.isNotBlank(timeTo)) {
            timeTo = timeTo + " 23:59:59";
            paramMap.put("timeTo", timeTo);
        }
        // Because the value is already trimmed, isNotEmpty here filters the same inputs as
        // isNotBlank does for the other fields.
        if (StringUtils.isNotEmpty(storeNo)) {
            paramMap.put("storeNo", storeNo);
        }
        // The page's addTime range is stored under the orderTime keys that the query reads.
        if (StringUtils.isNotBlank(addTimeFrom)) {
            paramMap.put("orderTimeFrom", addTimeFrom);
        }
        if (StringUtils.isNotBlank(addTimeTo)) {
            addTimeTo = addTimeTo + " 23:59:59";
            paramMap.put("orderTimeTo", addTimeTo);
        }
        if (StringUtils.isNotBlank(installType)) {
            paramMap.put("installType", installType);
        }
        // A null page object is the only failure. An empty page still answers isOk 0 with the page
        // as result.
        Pages<ServiceOrderBean> result = serviceOrderGoodsService.selectAllByServiceOrderBeanr(serviceOrderBean, paramMap);
        if (result != null) {
            resultBean.put("isOk", 0);
            resultBean.put("msg", "查询信息成功");
            resultBean.put("result", result);
        } else {
            resultBean.put("isOk", 1);
            resultBean.put("msg", "查询信息为空");
        }
        // Dates inside the returned beans are serialized with the given pattern rather than as
        // epoch numbers.
        AjaxUtil.writeStringDateFormat2Front(response, resultBean, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 跳转到服务单详细页面
     *
     * @param request  请求
     * @param response 响应
     * @return 返回model与view
     * @throws Exception
     */
    @RequestMapping("/page/toServiceOrderDetailPage.do")
    public ModelAndView toMasterOrderDetailPage(HttpServletRequest request,
                                                HttpServletResponse response) throws Exception {
        // Returns the detail view with an empty model.
        ModelAndView returnView = new ModelAndView();
        StringUtils.trim(request.getParameter("serviceOrderSn"));
        returnView.setViewName(getOrderView("serviceOrderDetail"));

        return returnView;

    }

    @RequestMapping("/page/downloadAll.do")
    public String downloadAll(HttpServletRequest request, HttpServletResponse response) {
        // Builds a two-sheet workbook in memory and streams it to the response. Sheet 0 has one
        // row per service order; sheet 1 has one row per goods line, keyed by the service order
        // number.
        try {
            String shopName = request.getParameter("shopName");
            String allotStatus = request.getParameter("allotStatus");
            String financeStatus = request.getParameter("financeStatus");
            String serviceOrderSn = request.getParameter("serviceOrderSn");
            String omsOrderSn = request.getParameter("omsOrderSn");

            ResultServiceOrder paraBean = new ResultServiceOrder();
            if (StringUtils.isNotBlank(shopName)) {
                paraBean.setShopName(shopName);
            }
            if (StringUtils.isNotBlank(allotStatus)) {
                // Byte.valueOf throws NumberFormatException for non-numeric text or values outside
                // -128..127. The outer catch rethrows it as a RuntimeException.
                paraBean.setAllotStatus(Byte.valueOf(allotStatus));
            }
            if (StringUtils.isNotBlank(financeStatus)) {
                paraBean.setFinanceStatus(Byte.valueOf(financeStatus));
            }
            if (StringUtils.isNotBlank(serviceOrderSn)) {
                paraBean.setServiceOrderSn(serviceOrderSn);
            }
            if (StringUtils.isNotBlank(omsOrderSn)) {
                paraBean.setOmsOrderSn(omsOrderSn);
            }

            List<ResultServiceOrder> orderList = serviceOrderService.selectForServiceOrderForParams(paraBean);
            // When nothing matches, no workbook is written and the response body stays empty.
            if (orderList != null && orderList.size() > 0) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String strDate = formatter.format(new Date());
                String fileName = "order-list-" + strDate;

                List<List<String>> data0 = new ArrayList<List<String>>();
                List<List<String>> data1 = new ArrayList<List<String>>();
                // Each order adds exactly six cells to its data0 row, matching the six entries in
                // headers below.
                for (ResultServiceOrder bean : orderList) {
                    List<String> rowData = new ArrayList<String>();
                    rowData.add(bean.getServiceOrderSn());
                    rowData.add(bean.getOmsOrderSn());
                    rowData.add(bean.getShopName());
                    // Allot status codes 0 to 3 map to the labels pending confirmation, rejected,
                    // shipped and installed. Null or any other code gives an empty cell.
                    if (bean.getAllotStatus() != null) {
                        if (bean.getAllotStatus() == 0) {
                            rowData.add("待确认");
                        } else if (bean.getAllotStatus() == 1) {
                            rowData.add("已拒绝");
                        } else if (bean.getAllotStatus() == 2) {
                            rowData.add("已发货");
                        } else if (bean.getAllotStatus() == 3) {
                            rowData.add("已安装");
                        } else {
                            rowData.add("");
                        }
                    } else {
                        rowData.add("");
                    }
                    // Finance status codes 0 to 3 map to unsettled, invoice submitted, invoice
                    // review and paid. Null or other codes give an empty cell.
                    if (bean.getFinanceStatus() != null) {
                        if (bean.getFinanceStatus() == 0) {
                            rowData.add("未结算");
                        } else if (bean.getFinanceStatus() == 1) {
                            rowData.add("已提交开票");
                        } else if (bean.getFinanceStatus() == 2) {
                            rowData.add("开票审核");
                        } else if (bean.getFinanceStatus() == 3) {
                            rowData.add("已付款");
                        } else {
                            rowData.add("");
                        }
                    } else {
                        rowData.add("");
                    }
                    if (bean.getServiceAmount() != null) {
                        rowData.add(bean.getServiceAmount().toString());
                    } else {
                        rowData.add("");
                    }
                    data0.add(rowData);
                    // Each goods line repeats the parent service order number in its first cell,
                    // so sheet-1 rows can be matched to sheet-0 rows.
                    List<ResultServiceOrderGoods> goodList = bean.getGoodsList();
                    for (ResultServiceOrderGoods goods : goodList) {
                        rowData = new ArrayList<String>();
                        rowData.add(bean.getServiceOrderSn());
                        rowData.add(goods.getDepotCode());
                        rowData.add(goods.getCustomCode());
                        // String.valueOf on a null wrapper writes the text null into the cell
                        // rather than leaving it empty.
                        rowData.add(String.valueOf(goods.getGoodsNumber()));
                        rowData.add(String.valueOf(goods.getGoodsPrice()));
                        rowData.add(String.valueOf(goods.getTransactionPrice()));
                        rowData.add(String.valueOf(goods.getServicePrice()));
                        data1.add(rowData);
                    }
                }

                // The order of these labels must match the order in which cells are added to each
                // row above.
                String[] headers = new String[]{"服务单号", "OMS单号", "店铺名称", "订单状态", "财务状态", "服务总费用"};
                String[] detailHeaders = new String[]{"服务单单号", "仓库编码", "商品编码", "数量", "售价", "成交价", "服务费用"};

                ExcelUtils eeu = new ExcelUtils();
                HSSFWorkbook workbook = new HSSFWorkbook();
                eeu.createWorkBookList(workbook, 0, "服务单信息", headers, data0);
                eeu.createWorkBookList(workbook, 1, "服务单明细信息", detailHeaders, data1);
                // The finished workbook is serialized into a byte array, then re-read through a
                // stream so it can be copied to the servlet output in 2048-byte chunks.
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                workbook.write(os);
                byte[] content = os.toByteArray();
                InputStream is = new ByteArrayInputStream(content);
                // 设置response参数，可以打开下载页面
                response.reset();
                response.setContentType("application/vnd.ms-excel;charset=utf-8");
                // The file name is order-list- plus yyyyMMdd plus .xls. It is pure ASCII, so the
                // round trip through the default charset and ISO-8859-1 leaves it unchanged.
                response.setHeader("Content-Disposition", "attachment;filename="
                        + new String((fileName + ".xls").getBytes(), "iso-8859-1"));
                ServletOutputStream out = response.getOutputStream();
                BufferedInputStream bis = null;
                BufferedOutputStream fos = null;
                try {
                    bis = new BufferedInputStream(is);
                    fos = new BufferedOutputStream(out);
                    byte[] buff = new byte[2048];
                    int bytesRead;
                    // Simple read/write loop.
                    while (-1 != (bytesRead = bis.read(buff, 0, buff.length))) {
                        fos.write(buff, 0, bytesRead);
                    }
                } catch (IOException e) {
                    throw e;
                } finally {
                    // Closing the BufferedOutputStream flushes its last partial chunk to the
                    // servlet stream; without that close, the tail of the file would not be sent.
                    if (bis != null) {
                        bis.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                }
            }
        } catch (Exception e) {
            // Every failure, including IOException, is wrapped unchecked, so the method signature
            // declares no exceptions. Part of the file may already have been sent by then.
            throw new RuntimeException(e);
        }
        // Returning null after writing through the HttpServletResponse argument leaves the written
        // bytes as the whole answer, with no view rendered.
        return null;
    }

    @RequestMapping("/page/sendMessagesCode.do")
    public void sendMessagesCode(HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
        // The order number is read from the parameter named omsOrderS. The service's boolean alone
        // decides isOk.
        String user = this.getUserName(request);
        Map<String, Object> resultBean = new HashMap<String, Object>();
        String omsOrderSn = request.getParameter("omsOrderS");
        boolean selectDoubleSendDealer = serviceOrderService.selectDoubleSendDealer(user, omsOrderSn);
        if (selectDoubleSendDealer) {
            resultBean.put("isOk", 0);
            resultBean.put("msg", "信息发送成功");
        } else {
            resultBean.put("isOk", 1);
            resultBean.put("msg", "信息发送失败");
        }
        AjaxUtil.writeStringDateFormat2Front(response, resultBean, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 反向时间选择短信
     *
     * @param request
     * @param response
     * @throws Exception
     */
    @RequestMapping("/page/sendReverseTime.do")
    public void sendReverseTime(HttpServletRequest request,
                                HttpServletResponse response) throws Exception {
        String user = this.getUserName(request);
        Map<String, Object> resultBean = new HashMap<String, Object>();
        String omsOrderSn = request.getParameter("omsOrderSn");
        // Loads the order and its store before any check. The store is found by the order's shop
        // code.
        OmsOrderBean mobile = mobileService.selectMobileByOmsOrder(omsOrderSn);
        StoreBean storeBean = storeBeanService.selectByStoreCode(mobile.getShopCode());
        // An order whose orderStatus is 1 gets no message. installationAndOmsOrderSn sets that
        // same value once installation is verified.
        if ("1".equals(String.valueOf(mobile.getOrderStatus()))) {
            resultBean.put("isOk", 0);
            resultBean.put("msg", "待结算服务单不能发送短信");
            AjaxUtil.writeString2Front(response, resultBean);
            return;
        }
        ServiceOrderBean bean = new ServiceOrderBean();
        bean.setOmsOrderSn(omsOrderSn);
        bean.setLastUpdateName(this.getUserName(request));
        // The service order status is updated before the message text is built and sent, so the
        // status changes even if sending later throws.
        serviceOrderService.updateServiceOrderStatus(bean);
        String installCode = "";
        ServiceOrderBean serviceOrder = mobileService.selectOmsOrderSnBySn(omsOrderSn);
        // Store number JD003 sends the order's own verification code unchanged. Otherwise, caType
        // 1 on channel JD sends no code, and every other order gets a sentence carrying the
        // service order's install code.
        if ("JD003".equals(mobile.getStoreNo())) {
            installCode = mobile.getVerificationCode();
        } else {
            if ("1".equals(String.valueOf(mobile.getCaType())) && "JD".equals(mobile.getChannelCode())) {
                installCode = "";
            } else {
                installCode = "您的服务码是" + serviceOrder.getInstallCode() + "，";
            }
        }
        // Phone numbers are stored DES-encrypted. They are decrypted in place on the loaded beans
        // just before sending, and blank values are left untouched.
        if (StringUtils.isNotBlank(mobile.getMobile())) {
            mobile.setMobile(DES.decryptIt(mobile.getMobile()));
        }
        if (StringUtils.isNotBlank(storeBean.getReceiveTel())) {
            storeBean.setReceiveTel(DES.decryptIt(storeBean.getReceiveTel()));
        }
        String receiveTel = storeBean.getReceiveTel();
        // The store is shown to the customer as code:name, followed by its address and the
        // decrypted receiving phone.
        msgService.sendSelectServiceTime(user, omsOrderSn,
                mobile.getMobile(), mobile.getStoreNo(),
                storeBean.getStoreCode() + ":" + storeBean.getStoreName(), storeBean.getAddress(),
                String.valueOf(storeBean.getProgramType()), installCode,
                String.valueOf(mobile.getIsDeliveryToStore()), receiveTel);
        resultBean.put("isOk", 0);
        resultBean.put("msg", "信息发送成功");
        AjaxUtil.writeString2Front(response, resultBean);
    }

    @RequestMapping("/page/downloadServiceOrderCnt.do")
    public void downloadValidationCodeCnt(HttpServletRequest request, HttpServletResponse response) {
        // Gate for the service-order export. It builds the same filter map as downloadServiceOrder
        // and only reports whether the row count is within the limit.
        Map<String, Object> resultBean = new HashMap<String, Object>();

        // These six values are not trimmed, unlike the time and store fields below, so surrounding
        // spaces reach the query.
        String shopCode = request.getParameter("shopCode");
        String shopName = request.getParameter("shopName");
        String allotStatusParam = request.getParameter("allotStatus");
        String financeStatusParam = request.getParameter("financeStatus");
        String serviceOrderSn = request.getParameter("serviceOrderSn");
        String omsOrderSn = request.getParameter("omsOrderSn");
        String timeFrom = StringUtils.trim(request.getParameter("timeFrom"));
        String timeTo = StringUtils.trim(request.getParameter("timeTo"));
        String storeNo = StringUtils.trim(request.getParameter("storeNo"));
        String addTimeFrom = StringUtils.trim(request.getParameter("addTimeFrom"));
        String addTimeTo = StringUtils.trim(request.getParameter("addTimeTo"));

        Map<String, Object> paramMap = new HashMap<String, Object>();
        if (StringUtils.isNotBlank(omsOrderSn)) {
            paramMap.put("omsOrderSn", omsOrderSn);
        }
        if (StringUtils.isNotBlank(serviceOrderSn)) {
            paramMap.put("serviceOrderSn", serviceOrderSn);
        }
        if (StringUtils.isNotBlank(shopName)) {
            paramMap.put("shopName", shopName);
        }
        if (StringUtils.isNotBlank(shopCode)) {
            paramMap.put("shopCode", shopCode);
        }
        if (StringUtils.isNotBlank(financeStatusParam)) {
            paramMap.put("financeStatus", financeStatusParam);
        }
        if (StringUtils.isNotBlank(allotStatusParam)) {
            paramMap.put("allotStatus", allotStatusParam);
            String cancelStatus = "0";
            if ("11".equals(allotStatusParam)) {
                cancelStatus = "1";
            } else if ("12".equals(allotStatusParam)) {
                cancelStatus = "2";
            } else if ("14".equals(allotStatusParam)) {
                cancelStatus = "3";
            } else if ("13".equals(allotStatusParam)) {
                cancelStatus = "4";
            }
            paramMap.put("cancelStatus", cancelStatus);
        }
        if (StringUtils.isNotBlank(timeFrom)) {
            paramMap.put("timeFrom", timeFrom);
        }
        if (StringUtils.isNotBlank(timeTo)) {
            timeTo = timeTo + " 23:59:59";
            paramMap.put("timeTo", timeTo);
        }
        if (StringUtils.isNotBlank(storeNo)) {
            paramMap.put("storeNo", storeNo);
        }
        if (StringUtils.isNotBlank(addTimeFrom)) {
            paramMap.put("orderTimeFrom", addTimeFrom);
        }
        if (StringUtils.isNotBlank(addTimeTo)) {
            addTimeTo = addTimeTo + " 23:59:59";
            paramMap.put("orderTimeTo", addTimeTo);
        }

        // Counts matching service orders, the same grain as one row of the export sheet.
        int totalRecord = serviceOrderGoodsBeanSlaveMapper.selectServiceOrderCntByParam(paramMap);
        // Exactly 50000 rows still passes. 50001 or more answers isOk 1 with the count and a
        // request to export by time period.
        if (totalRecord <= 50000) {
            resultBean.put("isOk", 0);
            resultBean.put("msg", "查询信息成功");
            resultBean.put("result", "");
        } else {
            resultBean.put("isOk", 1);
            resultBean.put("msg", "导出数量为" + totalRecord + "条，超过50000条，请分时间段导出");
        }
        AjaxUtil.writeString2Front(response, resultBean);
    }

    @RequestMapping("/page/downloadServiceOrder.do")
    public String downloadServiceOrder(HttpServletRequest request, HttpServletResponse response) {
        try {

            String shopCode = request.getParameter("shopCode");
            String shopName = request.getParameter("shopName");
            String allotStatusParam = request.getParameter("allotStatus");
            String financeStatusParam = request.getParameter("financeStatus");
            String serviceOrderSn = request.getParameter("serviceOrderSn");
            String omsOrderSn = request.getParameter("omsOrderSn");
            String timeFrom = StringUtils.trim(request.getParameter("timeFrom"));
            String timeTo = StringUtils.trim(request.getParameter("timeTo"));
            String storeNo = StringUtils.trim(request.getParameter("storeNo"));
            String addTimeFrom = StringUtils.trim(request.getParameter("addTimeFrom"));
            String addTimeTo = StringUtils.trim(request.getParameter("addTimeTo"));

            Map<String, Object> paramMap = new HashMap<String, Object>();
            if (StringUtils.isNotBlank(omsOrderSn)) {
                paramMap.put("omsOrderSn", omsOrderSn);
            }
            if (StringUtils.isNotBlank(serviceOrderSn)) {
                paramMap.put("serviceOrderSn", serviceOrderSn);
            }
            if (StringUtils.isNotBlank(shopName)) {
                paramMap.put("shopName", shopName);
            }
            if (StringUtils.isNotBlank(shopCode)) {
                paramMap.put("shopCode", shopCode);
            }
            if (StringUtils.isNotBlank(financeStatusParam)) {
                paramMap.put("financeStatus", financeStatusParam);
            }
            if (StringUtils.isNotBlank(allotStatusParam)) {
                paramMap.put("allotStatus", allotStatusParam);
                String cancelStatus = "0";
                if ("11".equals(allotStatusParam)) {
                    cancelStatus = "1";
                } else if ("12".equals(allotStatusParam)) {
                    cancelStatus = "2";
                } else if ("14".equals(allotStatusParam)) {
                    cancelStatus = "3";
                } else if ("13".equals(allotStatusParam)) {
                    cancelStatus = "4";
                }
                paramMap.put("cancelStatus", cancelStatus);
            }
            if (StringUtils.isNotBlank(timeFrom)) {
                paramMap.put("timeFrom", timeFrom);
            }
            if (StringUtils.isNotBlank(timeTo)) {
                timeTo = timeTo + " 23:59:59";
                paramMap.put("timeTo", timeTo);
            }
            if (StringUtils.isNotBlank(storeNo)) {
                paramMap.put("storeNo", storeNo);
            }
            if (StringUtils.isNotBlank(addTimeFrom)) {
                paramMap.put("orderTimeFrom", addTimeFrom);
            }
            if (StringUtils.isNotBlank(addTimeTo)) {
                addTimeTo = addTimeTo + " 23:59:59";
                paramMap.put("orderTimeTo", addTimeTo);
            }
            // The appointment time is formatted with this pattern. The settlement time is already
            // text and is written as stored.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            List<List<String>> data0 = new ArrayList<List<String>>();
            // Two queries with the same filters: one row per service order for the sheet, and
            // goods-level rows that are summed per order below.
            List<ServiceOrderBean> resultStores = serviceOrderGoodsService.selectServiceOrder(paramMap);

            List<ServiceOrderBean> detailList = serviceOrderGoodsService.selectServiceOrderDetail(paramMap);
            Map<String, Integer> luntaiQtyMap = new HashMap<>();
            Map<String, Integer> noLuntaiQtyMap = new HashMap<>();
            Map<String, Integer> settleBeforeReturnNumberMap = new HashMap<>();
            Map<String, Integer> settleAfterReturnNumberMap = new HashMap<>();
            // Sums goods-level quantities per service order number. Lines whose goods name
            // contains the tyre word go into the tyre total, the rest into the non-tyre total. For
            // example, lines of 4 tyres, 1 other item and 2 tyres give tyre 6 and non-tyre 1.
            if (detailList != null && detailList.size() > 0) {
                for (ServiceOrderBean bean : detailList) {
                    if (bean.getGoodsName().indexOf("轮胎") >= 0) {
                        if (luntaiQtyMap.containsKey(bean.getServiceOrderSn())) {
                            Integer qty = luntaiQtyMap.get(bean.getServiceOrderSn()) + Integer.valueOf(bean.getQty());
                            luntaiQtyMap.put(bean.getServiceOrderSn(), qty);
                        } else {
                            luntaiQtyMap.put(bean.getServiceOrderSn(), (int) bean.getQty());
                        }
                    } else {
                        if (noLuntaiQtyMap.containsKey(bean.getServiceOrderSn())) {
                            Integer qty = noLuntaiQtyMap.get(bean.getServiceOrderSn()) + Integer.valueOf(bean.getQty());
                            noLuntaiQtyMap.put(bean.getServiceOrderSn(), qty);
                        } else {
                            noLuntaiQtyMap.put(bean.getServiceOrderSn(), (int) bean.getQty());
                        }
                    }
                    // Return counters before and after settlement confirmation are also summed per
                    // service order, so a multi-line order shows one total of each.
                    if (settleBeforeReturnNumberMap.containsKey(bean.getServiceOrderSn())) {
                        Integer qty = settleBeforeReturnNumberMap.get(bean.getServiceOrderSn()) + bean.getSettleBeforeReturnNumber();
                        settleBeforeReturnNumberMap.put(bean.getServiceOrderSn(), qty);
                    } else {
                        settleBeforeReturnNumberMap.put(bean.getServiceOrderSn(), bean.getSettleBeforeReturnNumber());
                    }

                    if (settleAfterReturnNumberMap.containsKey(bean.getServiceOrderSn())) {
                        Integer qty = settleAfterReturnNumberMap.get(bean.getServiceOrderSn()) + bean.getSettleAfterReturnNumber();
                        settleAfterReturnNumberMap.put(bean.getServiceOrderSn(), qty);
                    } else {
                        settleAfterReturnNumberMap.put(bean.getServiceOrderSn(), bean.getSettleAfterReturnNumber());
                    }
                }
            }

            if (resultStores != null && resultStores.size() > 0) {
                for (ServiceOrderBean bean : resultStores) {
                    List<String> rowData = new ArrayList<String>();
                    rowData.add(bean.getStoreNo());
                    rowData.add(bean.getStoreName());
                    rowData.add(bean.getServiceOrderSn());
                    rowData.add(bean.getOmsOrderSn());
                    rowData.add(bean.getShopCode());
                    rowData.add(bean.getShopName());
                    // Nulls count as 0. String.valueOf followed by Integer.valueOf turns whatever
                    // wrapper type the bean holds into an int.
                    int allotStatus = bean.getAllotStatus() == null ? 0 : Integer.valueOf(String.valueOf(bean.getAllotStatus()));
                    int cancelStatus = bean.getCancelStatus() == null ? 0 : Integer.valueOf(String.valueOf(bean.getCancelStatus()));
                    int wmsStatus = bean.getWmsStatus() == null ? 0 : Integer.valueOf(String.valueOf(bean.getWmsStatus()));
                    // The first matching branch wins. Any cancelStatus from 1 to 4 overrides
                    // allotStatus 4, 5 and 6; for example, allotStatus 4 with cancelStatus 2 shows
                    // pending return. allotStatus 2 with wmsStatus 3 matches nothing and shows --.
                    if (allotStatus == -1 && cancelStatus == 0) {
                        rowData.add("已作废");
                    } else if (allotStatus == 0 && cancelStatus == 0) {
                        rowData.add("待确认");
                    } else if (allotStatus == 1 && cancelStatus == 0) {
                        rowData.add("已拒绝");
                    } else if (allotStatus == 2 && wmsStatus == 0 && cancelStatus == 0) {
                        rowData.add("待收货");
                    } else if (allotStatus == 2 && wmsStatus == 4 && cancelStatus == 0) {
                        rowData.add("待收货");
                    } else if (allotStatus == 2 && wmsStatus == 5 && cancelStatus == 0) {
                        rowData.add("已收货");
                    } else if (allotStatus == 7 && cancelStatus == 0) {
                        rowData.add("已核销");
                    } else if (allotStatus == 3 && cancelStatus == 0) {
                        rowData.add("待安装");
                    } else if (cancelStatus == 1) {
                        rowData.add("已取消");
                    } else if (cancelStatus == 2) {
                        rowData.add("待退货");
                    } else if (cancelStatus == 3) {
                        rowData.add("已退货");
                    } else if (cancelStatus == 4) {
                        rowData.add("申请退货");
                    } else if (allotStatus == 4 && cancelStatus == 0) {
                        rowData.add("待结算");
                    } else if (allotStatus == 5 && cancelStatus == 0) {
                        rowData.add("待付款");
                    } else if (allotStatus == 6 && cancelStatus == 0) {
                        rowData.add("已完成");
                    } else if (allotStatus == 7 && cancelStatus == 0) {
                        rowData.add("已核销");
                    } else {
                        rowData.add("--");
                    }
                    if (bean.getServiceAmount() != null) {
                        rowData.add(bean.getServiceAmount().toString());
                    } else {
                        rowData.add("");
                    }
                    // An order with no goods-level rows shows 0 in all four quantity columns
                    // rather than an empty cell.
                    if (luntaiQtyMap.containsKey(bean.getServiceOrderSn())) {
                        rowData.add(String.valueOf(luntaiQtyMap.get(bean.getServiceOrderSn())));
                    } else {
                        rowData.add("0");
                    }
                    if (noLuntaiQtyMap.containsKey(bean.getServiceOrderSn())) {
                        rowData.add(String.valueOf(noLuntaiQtyMap.get(bean.getServiceOrderSn())));
                    } else {
                        rowData.add("0");
                    }
                    if (settleBeforeReturnNumberMap.containsKey(bean.getServiceOrderSn())) {
                        rowData.add(String.valueOf(settleBeforeReturnNumberMap.get(bean.getServiceOrderSn())));
                    } else {
                        rowData.add("0");
                    }
                    if (settleAfterReturnNumberMap.containsKey(bean.getServiceOrderSn())) {
                        rowData.add(String.valueOf(settleAfterReturnNumberMap.get(bean.getServiceOrderSn())));
                    } else {
                        rowData.add("0");
                    }
                    // installTime is the appointment date and is formatted; installationTime
                    // already holds text and fills the settlement-time column as is.
                    if (bean.getInstallTime() != null) {
                        rowData.add(sdf.format(bean.getInstallTime()));
                    } else {
                        rowData.add("");
                    }
                    if (bean.getInstallationTime() != null) {
                        rowData.add(bean.getInstallationTime().toString());
                    } else {
                        rowData.add("");
                    }
                    rowData.add(bean.getVerificationCode());
                    rowData.add(bean.getRemark());
                    data0.add(rowData);
                }


                // Sixteen headers. Each row above must add its cells in exactly this order and
                // count.
                String[] headers = new String[]{"店铺编码", "店铺名称", "服务单号", "订单编号", "门店编码", "门店名称", "服务单状态",
                        "服务总费用", "轮胎数量", "非轮胎数量", "结算单确认前商品回退数量", "结算单确认后商品回退数量", "预约时间",
                        "结算时间", "核销码", "备注"};
                // The rows and headers are handed to ExcelUtils, which writes the file to the
                // response with this name prefix and sheet title.
                ExcelUtils.downloadExcelfileNew("service-order-list-", "服务单信息", data0, headers, request, response);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return null;
    }

    @RequestMapping("/page/downloadServiceOrderDetailCnt.do")
    public void downloadServiceOrderDetailCnt(HttpServletRequest request, HttpServletResponse response) {
        Map<String, Object> resultBean = new HashMap<String, Object>();

        String shopCode = request.getParameter("shopCode");
        String shopName = request.getParameter("shopName");
        String allotStatusParam = request.getParameter("allotStatus");
        String financeStatusParam = request.getParameter("financeStatus");
        String serviceOrderSn = request.getParameter("serviceOrderSn");
        String omsOrderSn = request.getParameter("omsOrderSn");
        String timeFrom = StringUtils.trim(request.getParameter("timeFrom"));
        String timeTo = StringUtils.trim(request.getParameter("timeTo"));
        String storeNo = StringUtils.trim(request.getParameter("storeNo"));
        String addTimeFrom = StringUtils.trim(request.getParameter("addTimeFrom"));
        String addTimeTo = StringUtils.trim(request.getParameter("addTimeTo"));

        Map<String, Object> paramMap = new HashMap<String, Object>();
        if (StringUtils.isNotBlank(omsOrderSn)) {
            paramMap.put("omsOrderSn", omsOrderSn);
        }
        if (StringUtils.isNotBlank(serviceOrderSn)) {
            paramMap.put("serviceOrderSn", serviceOrderSn);
        }
        if (StringUtils.isNotBlank(shopName)) {
            paramMap.put("shopName", shopName);
        }
        if (StringUtils.isNotBlank(shopCode)) {
            paramMap.put("shopCode", shopCode);
        }
        if (StringUtils.isNotBlank(financeStatusParam)) {
            paramMap.put("financeStatus", financeStatusParam);
        }
        if (StringUtils.isNotBlank(allotStatusParam)) {
            paramMap.put("allotStatus", allotStatusParam);
            String cancelStatus = "0";
            if ("11".equals(allotStatusParam)) {
                cancelStatus = "1";
            } else if ("12".equals(allotStatusParam)) {
                cancelStatus = "2";
            } else if ("14".equals(allotStatusParam)) {
                cancelStatus = "3";
            } else if ("13".equals(allotStatusParam)) {
                cancelStatus = "4";
            }
            paramMap.put("cancelStatus", cancelStatus);
        }
        if (StringUtils.isNotBlank(timeFrom)) {
            paramMap.put("timeFrom", timeFrom);
        }
        if (StringUtils.isNotBlank(timeTo)) {
            timeTo = timeTo + " 23:59:59";
            paramMap.put("timeTo", timeTo);
        }
        if (StringUtils.isNotBlank(storeNo)) {
            paramMap.put("storeNo", storeNo);
        }
        if (StringUtils.isNotBlank(addTimeFrom)) {
            paramMap.put("orderTimeFrom", addTimeFrom);
        }
        if (StringUtils.isNotBlank(addTimeTo)) {
            addTimeTo = addTimeTo + " 23:59:59";
            paramMap.put("orderTimeTo", addTimeTo);
        }

        // Counts goods-level rows, the grain of the detail export, so an order with several goods
        // lines counts once per line.
        int totalRecord = serviceOrderGoodsBeanSlaveMapper.selectServiceOrderDetailCntByParam(paramMap);
        if (totalRecord <= 50000) {
            resultBean.put("isOk", 0);
            resultBean.put("msg", "查询信息成功");
            resultBean.put("result", "");
        } else {
            resultBean.put("isOk", 1);
            resultBean.put("msg", "导出数量为" + totalRecord + "条，超过50000条，请分时间段导出");
        }
        AjaxUtil.writeString2Front(response, resultBean);
    }

    @RequestMapping("/page/downloadServiceOrderDetail.do")
    public String downloadServiceOrderDetail(HttpServletRequest request, HttpServletResponse response) {
        try {
            String shopCode = request.getParameter("shopCode");
            String shopName = request.getParameter("shopName");
            String allotStatusParam = request.getParameter("allotStatus");
            String financeStatusParam = request.getParameter("financeStatus");
            String serviceOrderSn = request.getParameter("serviceOrderSn");
            String omsOrderSn = request.getParameter("omsOrderSn");
            String timeFrom = StringUtils.trim(request.getParameter("timeFrom"));
            String timeTo = StringUtils.trim(request.getParameter("timeTo"));
            String storeNo = StringUtils.trim(request.getParameter("storeNo"));
            String addTimeFrom = StringUtils.trim(request.getParameter("addTimeFrom"));
            String addTimeTo = StringUtils.trim(request.getParameter("addTimeTo"));

            Map<String, Object> paramMap = new HashMap<String, Object>();
            if (StringUtils.isNotBlank(omsOrderSn)) {
                paramMap.put("omsOrderSn", omsOrderSn);
            }
            if (StringUtils.isNotBlank(serviceOrderSn)) {
                paramMap.put("serviceOrderSn", serviceOrderSn);
            }
            if (StringUtils.isNotBlank(shopName)) {
                paramMap.put("shopName", shopName);
            }
            if (StringUtils.isNotBlank(shopCode)) {
                paramMap.put("shopCode", shopCode);
            }
            if (StringUtils.isNotBlank(financeStatusParam)) {
                paramMap.put("financeStatus", financeStatusParam);
            }
            if (StringUtils.isNotBlank(allotStatusParam)) {
                paramMap.put("allotStatus", allotStatusParam);
                String cancelStatus = "0";
                if ("11".equals(allotStatusParam)) {
                    cancelStatus = "1";
                } else if ("12".equals(allotStatusParam)) {
                    cancelStatus = "2";
                } else if ("14".equals(allotStatusParam)) {
                    cancelStatus = "3";
                } else if ("13".equals(allotStatusParam)) {
                    cancelStatus = "4";
                }
                paramMap.put("cancelStatus", cancelStatus);
            }
            if (StringUtils.isNotBlank(timeFrom)) {
                paramMap.put("timeFrom", timeFrom);
            }
            if (StringUtils.isNotBlank(timeTo)) {
                timeTo = timeTo + " 23:59:59";
                paramMap.put("timeTo", timeTo);
            }
            if (StringUtils.isNotBlank(storeNo)) {
                paramMap.put("storeNo", storeNo);
            }
            if (StringUtils.isNotBlank(addTimeFrom)) {
                paramMap.put("orderTimeFrom", addTimeFrom);
            }
            if (StringUtils.isNotBlank(addTimeTo)) {
                addTimeTo = addTimeTo + " 23:59:59";
                paramMap.put("orderTimeTo", addTimeTo);
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            List<List<String>> data0 = new ArrayList<List<String>>();
            // One row per goods line of a service order. Order-level fields therefore repeat on
            // every line of the same order.
            List<ServiceOrderBean> resultStores = serviceOrderGoodsService.selectAllByServiceOrderAndMapReportDetail(paramMap);

            if (resultStores != null && resultStores.size() > 0) {
                for (ServiceOrderBean bean : resultStores) {
                    List<String> rowData = new ArrayList<String>();
                    rowData.add(bean.getStoreNo());
                    rowData.add(bean.getStoreName());
                    rowData.add(bean.getServiceOrderSn());
                    rowData.add(bean.getOmsOrderSn());
                    rowData.add(bean.getShopCode());
                    rowData.add(bean.getShopName());
                    // Same status precedence as the order export: cancelStatus 1 to 4 overrides
                    // allotStatus 4 to 6, nulls count as 0, and an unmatched combination shows --.
                    int allotStatus = bean.getAllotStatus()==null?0:Integer.valueOf(String.valueOf(bean.getAllotStatus()));
                    int cancelStatus = bean.getCancelStatus()==null?0:Integer.valueOf(String.valueOf(bean.getCancelStatus()));
                    int wmsStatus = bean.getWmsStatus()==null?0:Integer.valueOf(String.valueOf(bean.getWmsStatus()));
                    if(allotStatus==-1 && cancelStatus==0){
                        rowData.add("已作废");
                    }else if (allotStatus==0 && cancelStatus==0) {
                        rowData.add("待确认");
                    }else if (allotStatus==1 && cancelStatus==0) {
                        rowData.add("已拒绝");
                    }else if (allotStatus==2 && wmsStatus==0 && cancelStatus==0) {
                        rowData.add("待收货");
                    }else if(allotStatus==2 && wmsStatus==4 && cancelStatus==0) {
                        rowData.add("待收货");
                    }else if (allotStatus==2 && wmsStatus==5 && cancelStatus==0) {
                        rowData.add("已收货");
                    }else if (allotStatus==7 && cancelStatus==0) {
                        rowData.add("已核销");
                    }
                    else if (allotStatus==3 && cancelStatus==0) {
                        rowData.add("待安装");
                    }else if (cancelStatus==1) {
                        rowData.add("已取消");
                    }else if(cancelStatus==2) {
                        rowData.add("待退货");
                    }else if (cancelStatus==3) {
                        rowData.add("已退货");
                    }else if (cancelStatus==4){
                        rowData.add("申请退货");
                    }
                    else if (allotStatus==4 && cancelStatus==0) {
                        rowData.add("待结算");
                    }else if (allotStatus==5 && cancelStatus==0) {
                        rowData.add("待付款");
                    }else if (allotStatus==6 && cancelStatus==0) {
                        rowData.add("已完成");
                    }else if (allotStatus==7 && cancelStatus==0) {
                        rowData.add("已核销");
                    }else {
                        rowData.add("--");
                    }
                    if (bean.getServiceAmount() != null) {
                        rowData.add(bean.getServiceAmount().toString());
                    } else {
                        rowData.add("");
                    }
                    // Line fee = servicePrice × (goodsNumber − returnNumber). For example, a price
                    // of 25.00 with 4 goods and 1 returned gives 75.00. The cell stays empty when
                    // the price or goods count is missing.
                    if(bean.getServicePrice()!=null && bean.getGoodsNumber()!=null){
                        BigDecimal qty = new BigDecimal(bean.getGoodsNumber()).subtract(new BigDecimal(bean.getReturnNumber()));
                        BigDecimal servicePrice = bean.getServicePrice().multiply(qty);
                        rowData.add(servicePrice.toString());
                    }else{
                        rowData.add("");
                    }
                    // The line quantity goes into the tyre column or the non-tyre column, chosen
                    // by the tyre word in the goods name, and the other column gets 0.
                    if(bean.getQty()!=null){
                        if(bean.getGoodsName().indexOf("轮胎")>=0){
                            rowData.add(String.valueOf(bean.getQty()));
                            rowData.add("0");
                        }else{
                            rowData.add("0");
                            rowData.add(String.valueOf(bean.getQty()));
                        }
                    }else{
                        rowData.add("");
                        rowData.add("");
                    }
                    if(bean.getSettleBeforeReturnNumber()!=null){
                        rowData.add(String.valueOf(bean.getSettleBeforeReturnNumber()));
                    }else{
                        rowData.add("");
                    }
                    if(bean.getSettleAfterReturnNumber()!=null){
                        rowData.add(String.valueOf(bean.getSettleAfterReturnNumber()));
                    }else{
                        rowData.add("");
                    }
                    rowData.add(bean.getGoodsName());
                    if (bean.getInstallTime() != null) {
                        rowData.add(sdf.format(bean.getInstallTime()));
                    } else {
                        rowData.add("");
                    }
                    if (bean.getInstallationTime() != null) {
                        rowData.add(bean.getInstallationTime().toString());
                    } else {
                        rowData.add("");
                    }
                    rowData.add(bean.getVerificationCode());
                    rowData.add(bean.getRemark());
                    data0.add(rowData);
                }

                // Eighteen headers, one more than the order export for the line fee and one for
                // the goods name. Row cells must follow this order.
                String[] headers = new String[]{"店铺编码", "店铺名称", "服务单号", "订单编号", "门店编码", "门店名称", "服务单状态",
                        "服务总费用", "明细服务费", "轮胎数量", "非轮胎数量", "结算单确认前商品回退数量", "结算单确认后商品回退数量",
                        "商品名称", "预约时间", "结算时间", "核销码", "备注"};
                ExcelUtils.downloadExcelfileNew("service-order-detail-", "服务单明细", data0, headers, request, response);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return null;
    }

    /**
     * 服务单安装
     *
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    @RequestMapping("/page/appointmentInstall.do")
    public ModelAndView appointmentInstall(HttpServletRequest request,
                                           HttpServletResponse response) throws Exception {

        // Pre-fills the booking page with the order number and the plate number and appointment
        // date already stored on the service order.
        ModelAndView returnView = new ModelAndView();
        String sn = request.getParameter("sn");
        returnView.addObject("sn", sn);
        // The sn parameter is an OMS order number, looked up with the same service call the other
        // handlers use.
        ServiceOrderBean bean = serviceOrderService.selectOmsOrderSnBySn(sn);
        returnView.addObject("plateNumber", bean.getPlateNumber());
        returnView.addObject("installTime", bean.getInstallTime());
        returnView.setViewName(this.getOrderView("appointmentInstall"));
        return returnView;

    }

    /**
     * 预约时间
     *
     * @param request
     * @param response
     */
    @RequestMapping("/page/insertMobileForInstall.do")
    public void insertMobileForInstall(HttpServletRequest request,
                                       HttpServletResponse response) {
        String user = this.getUserName(request);
        Map<String, Object> resultBean = new HashMap<String, Object>();
        ServiceOrderBean serviceOrderBean = new ServiceOrderBean();
        String sn = request.getParameter("sn");
        // The date arrives as yyyy/MM/dd. It is split on slashes and rejoined with dashes into
        // yyyy-MM-dd, the form used for parsing, the success message and the SMS.
        String app = request.getParameter("appmentDate");// yyyy/MM/dd
        String plateNumber = request.getParameter("plateNumber");
        StringBuilder stringBuilder = new StringBuilder();
        // A value with fewer than two slashes throws ArrayIndexOutOfBoundsException at the rejoin.
        String[] split = app.split("/");
        String appmentDate = stringBuilder.append(split[0])
                .append("-").append(split[1]).append("-").append(split[2]).toString();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            // A parse failure is swallowed and leaves d null.
            d = format.parse(appmentDate);
        } catch (ParseException ignored) {
        }
        serviceOrderBean.setOmsOrderSn(sn);
        serviceOrderBean.setInstallTime(d);
        serviceOrderBean.setPlateNumber(plateNumber);
        // The order's store code is used for both the closed-day lookup and the capacity lookup.
        String storeCode2 = mobileService.selectStoreCodeBySn(sn);
        serviceOrderBean.setShopCode(storeCode2);
        // Closed days are checked first. One or more closure rows for the store on that date
        // rejects the booking.
        int closeDate = mobileService.selectStoreCloseByDate(serviceOrderBean);
        if (closeDate >= 1) {
            resultBean.put("isOk", 1);
            resultBean.put("msg", "该日不接单，请重新选择");
            AjaxUtil.writeString2Front(response, resultBean);
            return;
        } else {
            int shopCod = 0;
            int dStrin = 0;
            // selectByQuantity gives the store's daily limit and selectDateAndShopCode gives
            // bookings already on that date, both as text. Integer.parseInt throws on null or
            // non-numeric text. For example, a limit of 5 with 5 booked is rejected, and 4 booked
            // is accepted.
            String dString = mobileService.selectByQuantity(storeCode2);
            String shopCode = mobileService.selectDateAndShopCode(serviceOrderBean);
            shopCod = Integer.parseInt(shopCode);
            dStrin = Integer.parseInt(dString);
            if (shopCod >= dStrin) {
                resultBean.put("isOk", 1);
                resultBean.put("msg", "该日接单量已满，请重新选择");
                AjaxUtil.writeString2Front(response, resultBean);
                return;
            }
            Date now = new Date();
            long time3 = now.getTime();
            long time4 = d.getTime();
            // d is midnight at the start of the chosen day, so any moment today is already later.
            // Today and all earlier days are rejected; tomorrow is the earliest accepted day.
            if (time3 > time4) {
                resultBean.put("isOk", 1);
                resultBean.put("msg", "无法选择当日及当日前的日期");
                AjaxUtil.writeString2Front(response, resultBean);
                return;
            }
        }

        int updateSnAndInCode = 1;
        ServiceOrderBean bean = serviceOrderService.selectOmsOrderSnBySn(sn);
        // Orders at allotStatus 4 or higher are rejected. These checks run after the date checks,
        // so a closed or full day is reported first.
        if (bean.getAllotStatus() >= 4) {
            resultBean.put("isOk", 1);
            resultBean.put("msg", "已核销完的订单不能预约");
            AjaxUtil.writeString2Front(response, resultBean);
            return;
        }
        // cancelStatus 1 and 3 block booking. Other cancel states are allowed through.
        if ("1".equals(String.valueOf(bean.getCancelStatus()))
                || "3".equals(String.valueOf(bean.getCancelStatus()))) {
            resultBean.put("isOk", 1);
            resultBean.put("msg", "已取消已退货的订单不能预约");
            AjaxUtil.writeString2Front(response, resultBean);
            return;
        }
        // Marks the booking as made through this web path before the update is written.
        serviceOrderBean.setInstallType("h5");
        if ("4".equals(String.valueOf(bean.getAllotStatus()))) {
            updateSnAndInCode = mobileService.updateSnAndInCodeNoStatus(serviceOrderBean);
        } else {
            updateSnAndInCode = mobileService.updateSnAndInCode(serviceOrderBean);
        }
        // An update that touched no row answers failure. The customer message carries the
        // normalized date.
        if (updateSnAndInCode > 0) {

            resultBean.put("isOk", 0);
            resultBean.put("msg", "预约时间成功，您预约的服务时间为" + appmentDate + "若要重新选择预约时间，请联系客服(4001234567)");
        } else {
            resultBean.put("isOk", 1);
            resultBean.put("msg", "预约时间失败");
        }
        // The answer is sent before logging and notifications. The SMS, service notice and gateway
        // call each have their own empty catch, so a failure in one does not stop the next or
        // change the reply.
        AjaxUtil.writeString2Front(response, resultBean);
        // The log entry is attributed to the fixed user SSP_USER, not to the requesting user.
        this.actionLogService.insertLog("SSP_USER", sn,
                "消费者预约时间", "消费者预约时间成功", "1", "", "", "1", "0", "0");
        OmsOrderBean omsOrder = omsOrderBeanService.selectOmsOrderByOmsOrderSn(sn);
        StoreBean storeBean = storeBeanService.selectByStoreCode(storeCode2);
        String sendMobile = "";
        // The customer mobile is decrypted only when present; otherwise an empty number is passed
        // to the SMS service.
        if (StringUtils.isNotBlank(omsOrder.getMobile())) {
            sendMobile = DES.decryptIt(omsOrder.getMobile());
        }
        try {
            String receiveTel = storeBean.getReceiveTel();
            // Fills the placeholders of the selectServiceTimeSuccess template. The telephone
            // placeholder becomes a phone suffix when the store has a receiving phone and an empty
            // string when it does not.
            Map<String, String> mapParam = new HashMap<String, String>();
            mapParam.put("${date}", appmentDate);
            mapParam.put("{$store}", storeBean.getStoreCode() + ":" + storeBean.getStoreName());
            mapParam.put("{$address}", storeBean.getAddress());
            mapParam.put("{$order}", sn);
            if (StringUtils.isNotEmpty(receiveTel)) {
                receiveTel = DES.decryptIt(receiveTel);
                mapParam.put("{$telephone}", "-电话：" + receiveTel);
            } else {
                mapParam.put("{$telephone}", "");
            }
            msgService.sendCommonMsg(user, sn, "预约时间成功发送短信", "selectServiceTimeSuccess", omsOrder.getStoreNo(), sendMobile,
                    mapParam);
        } catch (Exception e) {

        }
        try {
            // A second, separate notice of the booking goes through the service order service with
            // the full order and store beans.
            serviceOrderService.sendSelectServiceTime(user, omsOrder.getOmsOrderSn(), omsOrder, omsOrder.getStoreNo(), storeBean);
        } catch (Exception e) {

        }
        try {
            // The gateway gets a reserved event only for programType 2 stores, when allotStatus is
            // not 4 and selectCntByCode returns 0 or less.
            int cnt = serviceOrderService.selectCntByCode(omsOrder.getOmsOrderSn());
            if ("2".equals(String.valueOf(storeBean.getProgramType())) && !"4".equals(String.valueOf(bean.getAllotStatus()))
                    && cnt <= 0) {
                this.orderMarsService.invokeGetOrder(sn, "reserved", "SSP_USER");
            }
        } catch (Exception e) {

        }
    }

    /**
     * 根据年月查询日期
     *
     * @param request
     * @param response
     */
    @RequestMapping("/page/mobileYearAndMonthNoLogin.do")
    public void mobileYearAndMonthNoLogin(HttpServletRequest request,
                                          HttpServletResponse response) {
        // Public calendar data for a booking page. It needs only the order number in the sns
        // parameter to find the store.
        String month = request.getParameter("month");
        String year = request.getParameter("year");
        String sn = request.getParameter("sns");
        String storeCode = omsOrderBeanService.selectshopCodeBySn(sn);
        new ServiceOrderBean();
        StringBuilder stringBuilder = new StringBuilder();
        // Joins year and month with a dash and no padding, so month 5 gives year-5 and month 05
        // gives year-05; the queries receive exactly this text.
        stringBuilder.append(year).append("-").append(month);
        String yAndM = stringBuilder.toString();
        Map<String, Object> resultQuar = new HashMap<String, Object>();
        Map<String, Object> result = new HashMap<String, Object>();
        Map<String, Object> resultBean = new HashMap<String, Object>();
        Map<String, Object> close = new HashMap<String, Object>();

        // Loads booking counts per day for the month, then the store's daily limit, so the page
        // can mark full days.
        List<ServiceOrderBean> list = mobileService.selectYearAndMonth(yAndM, storeCode);
        String dString = mobileService.selectByQuantity(storeCode);
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        if (list != null && list.size() > 0) {
            for (ServiceOrderBean serviceOrderBean2 : list) {

                // Keys are yyyy-MM-dd day strings. Two rows for the same day keep only the later
                // count.
                String install = dateFormat.format(serviceOrderBean2.getInstallTime());
                result.put(install, serviceOrderBean2.getCou());

            }
        }
        resultQuar.put("quantity", dString);
        resultQuar.put("date", result);

        // Closed days are sent as a map from each day string to itself, so the page can test
        // membership by key.
        List<StoreCloseBean> closeDate = mobileService.selectStoreCloseDate(storeCode, yAndM);
        for (StoreCloseBean storeCloseBean : closeDate) {
            String closeDatet = dateFormat.format(storeCloseBean.getCloseDate());
            close.put(closeDatet, closeDatet);
        }
        if (close != null) {
            resultQuar.put("result", close);
        }


        // Success depends only on the booking list being non-null. A month with no bookings still
        // answers isOk 0 with an empty date map.
        if (list != null) {
            resultBean.put("isOk", 0);
            resultBean.put("msg", "查询成功");
            resultBean.put("resultData", resultQuar);
        } else {
            resultBean.put("isOk", 1);
            resultBean.put("msg", "查询失败");
        }
        AjaxUtil.writeStringDateFormat2Front(response, resultBean, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 核销码页面搜索
     *
     * @param request
     * @param response
     * @return
     */
    @RequestMapping("/page/toInstallList.do")
    public ModelAndView toInstallList(HttpServletRequest request, HttpServletResponse response) {
        ModelAndView return_view = new ModelAndView();
        String str = request.getParameter("str");
        if (StringUtils.isNotBlank(str)) {
            return_view.addObject("str", str);
        }
        // The search page is always opened with parameter 3. The page sends it back to
        // installSearchList, which passes it into the query map.
        return_view.addObject("parameter", "3");

        // An order number passed in the URL is put in the model so the page can start with that
        // order.
        String omsOrderSn = StringUtils.trim(request.getParameter("omsOrderSn"));
        if (StringUtils.isNotEmpty(omsOrderSn)) {
            return_view.addObject("omsOrderSn", omsOrderSn);
        }
        return_view.setViewName(this.getOrderView("searchlist"));
        AuthUserBean user_data = UserStore.get(request);
        // Requires a logged-in user bound to the request, as on the other list pages.
        Map<String, Object> result = accountService.getBtnPermissionList(user_data.getUserName());
        return_view.addObject("DATA_BTN", result);
        return return_view;
    }

    /**
     * 核销码页面搜索展示
     *
     * @param request
     * @param response
     */
    @RequestMapping("/page/installSearchList.do")
    public void installSearchList(HttpServletRequest request,
                                  HttpServletResponse response) {
        // The mapped endpoint only delegates. The public method holds the logic so other code can
        // call it with a request and response.
        installSearchListFunction(request, response);
    }

    public void installSearchListFunction(HttpServletRequest request,
                                          HttpServletResponse response) {
        // One search box matches either an order number or a customer mobile.
        Map<String, Object> paramMap = new HashMap<String, Object>();
        String cName = request.getParameter("cNameUp");
        if (StringUtils.isNotBlank(cName)) {
            // Input that passes the mobile-number check is DES-encrypted so it can match the
            // encrypted numbers stored on orders. Any other text is searched as typed.
            if (StringUtil.mobileVerification(cName)) {
                cName = DES.encryptIt(cName);
            }
        }
        String parameter = request.getParameter("parameter");
        Map<String, Object> resultBean = new HashMap<String, Object>();
        OmsOrderBean omsOrderBean = new OmsOrderBean();
        String cur_page = StringUtils.trim(request.getParameter("pageNo"));
        // The page size is fixed at 10; only the page number comes from the request.
        String page_size = "10";
        omsOrderBean.setCurrent_page(NumberUtils.toInt(cur_page));
        omsOrderBean.setPage_size(NumberUtils.toInt(page_size));
        paramMap.put("omsOrder", cName);
        if (StringUtils.isNotBlank(parameter)) {
            paramMap.put("parameter", parameter);
        }
        Pages<OmsOrderBean> listOrder = omsOrderBeanService.selectInstallList(omsOrderBean,
                paramMap);
        // Each listed order gets a text copy of its service amount in serviceAmountTwo, taken from
        // its toString form, for display.
        if (listOrder.getList() != null) {
            for (OmsOrderBean list : listOrder.getList()) {
                list.setServiceAmountTwo(list.getServiceAmount().toString());
            }
            resultBean.put("isOk", 0);
            resultBean.put("msg", "查询门店信息成功");
            resultBean.put("result", listOrder);
        } else {
            resultBean.put("isOk", 1);
            resultBean.put("msg", "查询门店信息为空");
        }
        AjaxUtil.writeStringDateFormat2Front(response, resultBean, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 核销码详情
     *
     * @param request
     * @param response
     * @return
     */
    @RequestMapping("/page/installDetails.do")
    public ModelAndView installDetails(HttpServletRequest request,
                                       HttpServletResponse response) {
        ModelAndView return_view = new ModelAndView();
        String omsOrderSn = request.getParameter("omsOrderSn");
        // The goods lines are loaded into the model so the detail view renders them server-side.
        OmsOrderGoodsBean omsOrderGoodsBean = new OmsOrderGoodsBean();
        omsOrderGoodsBean.setOmsOrderSn(omsOrderSn);
        List<OmsOrderGoodsBean> omsOrderGoodsList = mobileService
                .selectByOmsOrderGoods(omsOrderGoodsBean);
        return_view.addObject("omsOrderGoodsList", omsOrderGoodsList);
        return_view.addObject("omsOrderSn", omsOrderSn);
        return_view.setViewName(this.getOrderView("torderdetail"));
        return return_view;
    }

    /**
     * 核销码详情数据
     *
     * @param request
     * @param response
     */
    @RequestMapping("/page/installOrderDetails.do")
    public void installOrderDetails(HttpServletRequest request,
                                    HttpServletResponse response) {
        Map<String, Object> resultBean = new HashMap<String, Object>();
        String omsOrderSn = request.getParameter("omsOrderSn");
        OmsOrderGoodsBean omsOrderGoodsBean = new OmsOrderGoodsBean();
        new DeliveryOrderBean();
        omsOrderGoodsBean.setOmsOrderSn(omsOrderSn);
        Map<Object, Object> sMap = new HashMap<Object, Object>();
        Map<Object, Object> sMap2 = new HashMap<Object, Object>();
        List<Map<Object, Object>> sList = new ArrayList<Map<Object, Object>>();
        // Builds one map per delivery order of the OMS order, each with its status fields and its
        // goods under the Data key.
        List<DeliveryOrderBean> selectDelivery = mobileService.selectDelivery(omsOrderSn);
        for (DeliveryOrderBean deliveryOrderBean2 : selectDelivery) {
            sMap = new HashMap<Object, Object>();
            List<DeliveryOrderBean> selectOmsOrderGoods = mobileService
                    .selectOmsOrderGoods(deliveryOrderBean2.getOrderNo());

            // The service order and its allotStatus are the same for every delivery. Its absence
            // simply leaves allotStatus out of the map.
            ServiceOrderBean serviceOrderBean = mobileService.selectOmsOrderSnBySn(omsOrderSn);
            if (serviceOrderBean != null) {
                sMap.put("allotStatus", serviceOrderBean.getAllotStatus());
            }
            sMap.put("orderOn", deliveryOrderBean2.getOrderNo());
            sMap.put("orderStatus", deliveryOrderBean2.getOrderStatus());
            sMap.put("omsOrderSn", deliveryOrderBean2.getOmsOrderSn());
            sMap.put("wsmOrder", deliveryOrderBean2.getWmsStatus());
            sMap.put("Data", selectOmsOrderGoods);
            // sMap2 is filled but not returned; only sList goes into the response.
            sMap2.put(deliveryOrderBean2.getOrderNo(), sMap);
            sMap2.put("result", sMap);
            sList.add(sMap);
        }

        // sList is never null here, so an order without deliveries answers isOk 0 with an empty
        // resultData list.
        if (sList != null) {
            resultBean.put("isOk", 0);
            resultBean.put("msg", "查询信息成功");
            resultBean.put("resultData", sList);
        } else {
            resultBean.put("isOk", 1);
            resultBean.put("msg", "查询信息失败");
        }
        AjaxUtil.writeStringDateFormat2Front(response, resultBean, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 验证安装码
     *
     * @param request
     * @param response
     * @throws Exception
     */
    @RequestMapping("/page/validateInstallCode.do")
    public void validateInstallCode(HttpServletRequest request, HttpServletResponse response) throws Exception {

        Map<String, Object> result_bean = new HashMap<String, Object>();
        String tradeId = request.getParameter("omsOrderSn");
        String verCode = request.getParameter("installCode");
        String cnt = request.getParameter("cnt");
        // An empty code is rejected before any database access. The checks then run in order:
        // order exists, JD003 code exists, throttle, gateway check.
        if (StringUtils.isEmpty(verCode)) {
            result_bean.put("isOk", 1);
            result_bean.put("msg", "核销码不能为空");
            AjaxUtil.writeString2Front(response, result_bean);
            return;
        }

        String shopCode = "";
        // The code is checked against this order's store number and shop code, both taken from the
        // loaded order.
        OmsOrderBean bean = omsOrderBeanService.selectOmsOrderByOmsOrderSn(tradeId);
        if (bean == null) {
            result_bean.put("isOk", 1);
            result_bean.put("msg", "订单编号不存在");
            AjaxUtil.writeString2Front(response, result_bean);
            return;
        }
        shopCode = bean.getShopCode();

        String workerName = "";
        String workerMobile = "";
        // Installer name and mobile come from the store. The mobile falls back to the store phone
        // when empty.
        if (StringUtils.isNotEmpty(shopCode)) {
            StoreBean storeBean = storeBeanService.selectByStoreCode(shopCode);
            workerName = storeBean.getPerson();
            workerMobile = storeBean.getMobile();
            if (StringUtils.isEmpty(workerMobile)) {
                workerMobile = storeBean.getPhone();
            }
        }

        // cnt defaults to 0 when absent. Integer.parseInt throws on non-numeric text.
        int count = 0;
        if (StringUtils.isNotEmpty(cnt)) {
            count = Integer.parseInt(cnt);
        }

        //京东验证核销码
        if ("JD003".equals(bean.getStoreNo())) {
            // For store number JD003, the code must already be stored for this order; an unknown
            // code is rejected without calling the gateway.
            OmsOrderValidationCode omsOrderValidationCode = new OmsOrderValidationCode();
            omsOrderValidationCode.setOmsOrderSn(tradeId);
            omsOrderValidationCode.setValidationCode(verCode);
            List<OmsOrderValidationCode> list = omsOrderValidationCodeSynMapper.selectByBean(omsOrderValidationCode);
            if (list != null && list.size() > 0) {

            } else {
                result_bean.put("isOk", 1);
                result_bean.put("msg", "核销码在SSP不存在");
                AjaxUtil.writeString2Front(response, result_bean);
                return;
            }
        }

        // Earlier attempts are looked up by order number and code together in the action log.
        ActionLogBean actionLogBean = new ActionLogBean();
        actionLogBean.setMasterOrderSn(tradeId);
        actionLogBean.setValidationCode(verCode);
        List<ActionLogBean> list = actionLogBeanSynMapper.selectByActionLogList(actionLogBean);

        // The throttle starts above 10 entries. It measures the age of the first entry returned,
        // in whole minutes by integer division. With 11 entries and the first 14 minutes 59
        // seconds old, diff is 14 and the request is rejected; at 15 minutes it passes.
        if (list != null && list.size() > 10) {
            ActionLogBean temp = list.get(0);
            long currentTime = System.currentTimeMillis();
            long createTime = temp.getCreateTime().getTime();
            long diff = (currentTime - createTime) / 1000 / 60;
            if (diff < 15) {
                result_bean.put("isOk", 1);
                result_bean.put("msg", "请求次数过多，请15分钟后再尝试");
                AjaxUtil.writeString2Front(response, result_bean);
                return;
            }
        }

        // The gateway job returns the verdict. A service phone text and the client-supplied count
        // are passed along with the order, code and shop.
        ResultInstallCodeResult result = serviceOrderJob.invokeCheckInstallCodeManager(bean.getStoreNo(), tradeId, verCode, shopCode, "400-1234567", count);
        if (result != null && result.isResult()) {
            result_bean.put("isOk", 0);
            result_bean.put("msg", "验证安装码成功");
        } else if (result != null) {
            result_bean.put("isOk", 1);
            result_bean.put("msg", result.getExceptionMsg());
        }
        AjaxUtil.writeString2Front(response, result_bean);
        return;
    }

    /**
     * 核销码
     *
     * @param request
     * @param response
     * @throws Exception
     */
    @RequestMapping("/page/InstallationAndOmsOrderSn.do")
    public void installationAndOmsOrderSn(HttpServletRequest request,
                                          HttpServletResponse response) throws Exception {
        Map<String, Object> resultBean = new HashMap<String, Object>();
        String Installation = request.getParameter("Installation");
        String omsOrderSn = request.getParameter("omsOrderSn");
        String allotStatus = "3";
        String user = this.getUserName(request);
        // Compares the stored install code with the submitted one by exact, case-sensitive string
        // equality.
        String InstallationCode = serviceOrderService.selectInstallCodeByOmsOrderSn(omsOrderSn);
        // The success fields are set first. A failed gateway call below overwrites them before
        // anything is written locally.
        if (InstallationCode.equals(Installation)) {
            resultBean.put("isOk", 0);
            resultBean.put("msg", "验证成功");
            // The delivery order number sent with the confirmation is found from the order's allot
            // status.
            String orderNo = serviceOrderService.selectOrderNoByAllotStatus(omsOrderSn);
            boolean flag = true;
            OmsOrderBean mobile = mobileService.selectMobileByOmsOrder(omsOrderSn);
            StoreBean storeBean = mobileService.selectByStoreCode(mobile.getShopCode());

            String storeNo = mobile.getStoreNo();
            // Orders not under store number JD003 are confirmed to the gateway with allotStatus 3
            // as user SSP_JOB; JD003 orders get a status call with 1 instead.
            if (!"JD003".equals(storeNo)) {
                flag = serviceOrderJob.invokeServiceOrderConfirm(omsOrderSn, orderNo, allotStatus, mobile.getShopCode(),
                        "SSP_JOB");
            } else {
                flag = serviceOrderJob.invokeServiceOrderStatus(omsOrderSn, "1");
            }
            // A failed confirmation returns before any local update, so the local record never
            // runs ahead of the gateway.
            if (!flag) {
                resultBean.put("isOk", 1);
                resultBean.put("msg",
                        "网络异常，请重试!");
                AjaxUtil.writeString2Front(response, resultBean);
                return;
            }
            // programType 2 stores use the separate Jd update, then also notify the gateway
            // service, with any error swallowed.
            if ("2".equals(String.valueOf(storeBean.getProgramType()))) {
                serviceOrderService.updateAllotStatusByOmsOrderSnJd(omsOrderSn);
            } else {
                serviceOrderService.updateAllotStatusByOmsOrderSn(omsOrderSn);
            }

            try {
                if ("2".equals(String.valueOf(storeBean.getProgramType()))) {
                    this.orderMarsWebService.invokeMarsByOrder(mobile.getShopCode(), omsOrderSn);
                }
            } catch (Exception e) {

            }
            // Finally sets the OMS order status to 1, the value sendReverseTime treats as pending
            // settlement and refuses to message.
            OmsOrderBean bean = new OmsOrderBean();
            bean.setOrderStatus(Byte.valueOf("1"));
            bean.setOmsOrderSn(omsOrderSn);
            bean.setLastUpdateName(user);
            omsOrderBeanService.updateOrderStatusByOmsOrderSn(bean);
        } else {
            resultBean.put("isOk", 1);
            resultBean.put("msg", "验证失败");
        }
        AjaxUtil.writeString2Front(response, resultBean);
    }

    /**
     * 跳转到服务单待发货列表
     *
     * @param request  请求
     * @param response 响应
     * @return 返回model与view
     */
    @RequestMapping("/page/toServiceOrderStandyPage.do")
    public ModelAndView toServiceOrderStandyPage(HttpServletRequest request,
                                                 HttpServletResponse response) {
        ModelAndView returnView = new ModelAndView();
        returnView.setViewName(getOrderView("serviceOrderStandy"));

        // Requires a logged-in user bound to the request; button permissions go into the model as
        // DATA_BTN.
        AuthUserBean user_data = UserStore.get(request);
        Map<String, Object> result = accountService.getBtnPermissionList(user_data.getUserName());
        returnView.addObject("DATA_BTN", result);
        return returnView;
    }

    /**
     * 查询服务单待发货列表
     *
     * @param request  请求
     * @param response 响应
     */
    @RequestMapping("/page/doSearchServiceOrderStandy.do")
    public void doSearchServiceOrderStandy(HttpServletRequest request,
                                           HttpServletResponse response) throws Exception {
        Map<String, Object> resultBean = new HashMap<String, Object>();
        Map<String, Object> paramMap = new HashMap<String, Object>();
        ServiceOrderBean serviceOrderBean = new ServiceOrderBean();
        // A smaller filter set than doSearchServiceOrder, with no time, store or finance filters
        // and no mapping of status codes to cancelStatus.
        String curPage = StringUtils.trim(request.getParameter("cur_page"));
        String pageSize = StringUtils.trim(request.getParameter("page_size"));
        String omsOrderSn = StringUtils.trim(request.getParameter("omsOrderSn"));
        String serviceOrderSn = StringUtils.trim(request.getParameter("serviceOrderSn"));
        String shopName = StringUtils.trim(request.getParameter("shopName"));
        String allotStatus = StringUtils.trim(request.getParameter("allotStatus"));
        serviceOrderBean.setCurrent_page(NumberUtils.toInt(curPage));
        serviceOrderBean.setPage_size(NumberUtils.toInt(pageSize));
        if (StringUtils.isNotBlank(omsOrderSn)) {
            paramMap.put("omsOrderSn", omsOrderSn);
        }
        if (StringUtils.isNotBlank(serviceOrderSn)) {
            paramMap.put("serviceOrderSn", serviceOrderSn);
        }
        if (StringUtils.isNotBlank(shopName)) {
            paramMap.put("shopName", shopName);
        }
        if (StringUtils.isNotBlank(allotStatus)) {
            paramMap.put("allotStatus", allotStatus);
        }
        //待发货信息不展示已关闭的
        paramMap.put("cancelStatus", 0);
        // cancelStatus goes into the map as the Integer 0, while the other search handlers put
        // strings. The query receives whatever type is in the map.
        Pages<ServiceOrderBean> result = serviceOrderGoodsService.selectAllByServiceOrderBeanr(serviceOrderBean, paramMap);
        if (result != null) {
            resultBean.put("isOk", 0);
            resultBean.put("msg", "查询信息成功");
            resultBean.put("result", result);
        } else {
            resultBean.put("isOk", 1);
            resultBean.put("msg", "查询信息为空");
        }
        AjaxUtil.writeStringDateFormat2Front(response, resultBean, "yyyy-MM-dd HH:mm:ss");
    }

    @RequestMapping("/page/downloadServiceOrderStandy.do")
    public String downloadServiceOrderStandy(HttpServletRequest request, HttpServletResponse response) {
        try {
            // The parameters are not trimmed. cancelStatus is fixed to 0, as in the list search.
            String shopName = request.getParameter("shopName");
            String allotStatusParam = request.getParameter("allotStatus");
            String serviceOrderSn = request.getParameter("serviceOrderSn");
            String omsOrderSn = request.getParameter("omsOrderSn");

            Map<String, Object> paramMap = new HashMap<String, Object>();
            if (StringUtils.isNotBlank(omsOrderSn)) {
                paramMap.put("omsOrderSn", omsOrderSn);
            }
            if (StringUtils.isNotBlank(serviceOrderSn)) {
                paramMap.put("serviceOrderSn", serviceOrderSn);
            }
            if (StringUtils.isNotBlank(shopName)) {
                paramMap.put("shopName", shopName);
            }
            if (StringUtils.isNotBlank(allotStatusParam)) {
                paramMap.put("allotStatus", allotStatusParam);
            }
            //待发货信息不展示已关闭的
            paramMap.put("cancelStatus", 0);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            List<List<String>> data0 = new ArrayList<List<String>>();
            List<ServiceOrderBean> resultStores = serviceOrderGoodsService.selectAllByServiceOrderAndMapReport(paramMap);

            // No rows means no file is written and the body stays empty.
            if (resultStores != null && resultStores.size() > 0) {
                for (ServiceOrderBean bean : resultStores) {
                    List<String> rowData = new ArrayList<String>();
                    rowData.add(bean.getServiceOrderSn());
                    rowData.add(bean.getOmsOrderSn());
                    rowData.add(bean.getShopName());
                    int allotStatus = bean.getAllotStatus() == null ? 0 : Integer.valueOf(String.valueOf(bean.getAllotStatus()));
                    int cancelStatus = bean.getCancelStatus() == null ? 0 : Integer.valueOf(String.valueOf(bean.getCancelStatus()));
                    int wmsStatus = bean.getWmsStatus() == null ? 0 : Integer.valueOf(String.valueOf(bean.getWmsStatus()));
                    // This chain has no branch for allotStatus 7 or cancelStatus 4, so those rows
                    // show --.
                    if (allotStatus == -1 && cancelStatus == 0) {
                        rowData.add("已作废");
                    } else if (allotStatus == 0 && cancelStatus == 0) {
                        rowData.add("待确认");
                    } else if (allotStatus == 1 && cancelStatus == 0) {
                        rowData.add("已拒绝");
                    } else if (allotStatus == 2 && wmsStatus == 0 && cancelStatus == 0) {
                        rowData.add("待收货");
                    } else if (allotStatus == 2 && wmsStatus == 4 && cancelStatus == 0) {
                        rowData.add("待收货");
                    } else if (allotStatus == 2 && wmsStatus == 5 && cancelStatus == 0) {
                        rowData.add("已收货");
                    } else if (allotStatus == 3 && cancelStatus == 0) {
                        rowData.add("待安装");
                    } else if (cancelStatus == 1) {
                        rowData.add("已取消");
                    } else if (cancelStatus == 2) {
                        rowData.add("待退货");
                    } else if (cancelStatus == 3) {
                        rowData.add("已退货");
                    } else if (allotStatus == 4 && cancelStatus == 0) {
                        rowData.add("待结算");
                    } else if (allotStatus == 5 && cancelStatus == 0) {
                        rowData.add("待付款");
                    } else if (allotStatus == 6 && cancelStatus == 0) {
                        rowData.add("已完成");
                    } else {
                        rowData.add("--");
                    }
                    if (bean.getServiceAmount() != null) {
                        rowData.add(bean.getServiceAmount().toString());
                    } else {
                        rowData.add("");
                    }
                    data0.add(rowData);
                }

                // Five headers, matching the five cells added per row above.
                String[] headers = new String[]{"服务单号", "订单编号", "门店名称", "服务单状态", "服务总费用"};
                ExcelUtils.downloadExcelfileNew("standy-order-list-", "待收货信息", data0, headers, request, response);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return null;
    }

    @RequestMapping("/page/importServiceOrderStandy.do")
    public ModelAndView importServiceOrderStandy(HttpServletRequest request,
                                                 HttpServletResponse response) {
        ModelAndView returnView = new ModelAndView();
        // Only opens the upload page. The upload posts to the handler below.
        returnView.setViewName(getOrderView("addimportServiceOrderStandy"));
        return returnView;
    }

    @RequestMapping("/page/doImportQuickStarServiceOrderStandyExcel.do")
    public void doImportQuickStarServiceOrderStandyExcel(HttpServletRequest request, HttpServletResponse response) {
        Map<String, String> errorMap = new HashMap<String, String>();
        try {
            // A request that is not multipart fails the cast. Like any other exception here, it is
            // answered with the no-content message.
            MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
            // Runs before the uploaded file named infoExcel is read and processed.
            doMultipartHttpServletRequest(multipartRequest, errorMap, request, response);
            MultipartFile file = multipartRequest.getFile("infoExcel");
            doImportQuickStarOrderExcelSettleInfoChild(errorMap, file, multipartRequest, response);
        } catch (Exception e) {
            // Every exception, including one thrown after some orders were already confirmed, gets
            // this same message and isOk 1.
            toResponseFunction(1, "Excel没有需要导入的内容", errorMap, response);
        }
    }

    public void doImportQuickStarOrderExcelSettleInfoChild(Map<String, String> errorMap, MultipartFile file, HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Two phases. All rows are validated first and the import stops at the first bad row, so a
        // single bad row means no order is confirmed. Then every valid order is confirmed and
        // notified in turn.
        String user = this.getUserName(request);
        List<Object[]> modelsList = new ArrayList<Object[]>();
        modelsList = ExcelUtils.resolveExcelFile(file);
        List<ServiceOrderBean> serviceOrderList = new ArrayList<ServiceOrderBean>();
        Object[] models = null;
        List<String> orderList = new ArrayList<String>();
        // cnt is the 1-based position in the list resolveExcelFile returns, and that is the row
        // number quoted in error messages.
        for (int i = 0; i < modelsList.size(); i++) {
            int cnt = i + 1;
            models = modelsList.get(i);
            // Column order is service order number, order number, shop name, status label and
            // amount. Null cells become empty strings.
            String serviceOrderSn = models[0] == null ? "" : models[0].toString().trim();
            String omsOrderSn = models[1] == null ? "" : models[1].toString().trim();
            String shopName = models[2] == null ? "" : models[2].toString().trim();
            String allotStatus = models[3] == null ? "" : models[3].toString().trim();
            String paidAmount = models[4] == null ? "" : models[4].toString().trim();
            // A row blank in the service number, order number and status columns is skipped, but
            // it still advances the row numbering.
            if (StringUtils.isBlank(serviceOrderSn) && StringUtils.isBlank(omsOrderSn) && StringUtils.isBlank(allotStatus)) {
                continue;
            }

            if (StringUtils.isEmpty(omsOrderSn)) {
                toResponseFunction(1, "第" + cnt + "行订单编号不能为空", errorMap, response);
                return;
            }
            // The status cell must read exactly 已收货, the received label, after trimming.
            if (!"已收货".equals(allotStatus)) {
                toResponseFunction(1, "第" + cnt + "行订单状态必须是已收货", errorMap, response);
                return;
            }
            orderList.add(omsOrderSn);
            // The database must still hold the order at allotStatus 2, pending receipt. A
            // duplicated order number passes this check once per row and is then processed once
            // per row.
            ServiceOrderBean bean = serviceOrderService.selectOmsOrderSnBySn(omsOrderSn);
            if (bean == null) {
                toResponseFunction(1, "第" + cnt + "行订单编号不存在", errorMap, response);
                return;
            }
            if (!"2".equals(String.valueOf(bean.getAllotStatus()))) {
                toResponseFunction(1, "第" + cnt + "行的订单状态必须是待收货", errorMap, response);
                return;
            }

            // Orders under store number JD003 skip the gateway's shipping check; all others must
            // pass it before receipt can be confirmed.
            if (!"JD003".equals(bean.getStoreNo())) {
                if (!serviceOrderJob.checkReceive(omsOrderSn)) {
                    toResponseFunction(1, "第" + cnt + "行的订单未发货暂不能确认收货", errorMap, response);
                    return;
                }

            }

            serviceOrderList.add(bean);
        }

        // Processing stops at the first gateway failure. Orders handled before it keep their
        // updates.
        for (ServiceOrderBean bean : serviceOrderList) {
            List<DeliveryOrderBean> list = mobileService.selectDelivery(bean.getOmsOrderSn());
            boolean flag = true;
            try {
                // Receipt is confirmed against the first delivery order as allotStatus 2, in the
                // name of the uploading user. An exception, including an order with no delivery
                // rows, counts as a failure.
                flag = serviceOrderJob.invokeServiceOrderConfirm(bean.getOmsOrderSn(), list.get(0).getOrderNo(), "2", "", user);
            } catch (Exception e) {
                flag = false;
            }
            // JD003 orders are not shipped by the gateway (no shipping check above), so only others must be confirmed there
            if (!flag && !"JD003".equals(bean.getStoreNo())) {
                toResponseFunction(1, "订单" + bean.getOmsOrderSn() + "确认收货失败", errorMap, response);
                return;
            }
            // Marks the delivery order status 1 and updates the warehouse status of the order.
            DeliveryOrderBean deliveryOrderBean = new DeliveryOrderBean();
            deliveryOrderBean.setOmsOrderSn(bean.getOmsOrderSn());
            deliveryOrderBean.setOrderStatus(1);
            mobileService.updateOrderStatusByDeliveryOrderBean(deliveryOrderBean);
            mobileService.updateWmsStatus(deliveryOrderBean);
            // Reloads the order and store for the customer SMS, decrypting the mobile only when
            // present.
            OmsOrderBean mobile = mobileService.selectMobileByOmsOrder(bean.getOmsOrderSn());
            StoreBean storeBean = storeBeanService.selectByStoreCode(mobile.getShopCode());
            String sendMobile = StringUtils.isNotBlank(mobile.getMobile()) ? DES.decryptIt(mobile.getMobile()) : "";
            ServiceOrderBean serviceOrder = mobileService.selectOmsOrderSnBySn(bean.getOmsOrderSn());
            String installCode = "";
            // The same install-code choice as sendReverseTime: the raw verification code for
            // JD003, none for caType 1 on channel JD, otherwise a sentence carrying the install
            // code.
            if ("JD003".equals(mobile.getStoreNo())) {
                installCode = mobile.getVerificationCode();
            } else {
                if ("1".equals(String.valueOf(mobile.getCaType())) && "JD".equals(mobile.getChannelCode())) {
                    installCode = "";
                } else {
                    installCode = "您的服务码是" + serviceOrder.getInstallCode() + "，";
                }
            }
            try {
                // The three clauses together exclude only one case, store code 000000 with a store
                // number other than JD003. Every other order gets the SMS, which names the store
                // by name only.
                if ((!"000000".equals(storeBean.getStoreCode()) && !"JD003".equals(mobile.getStoreNo())) ||
                        (!"000000".equals(storeBean.getStoreCode()) && "JD003".equals(mobile.getStoreNo())) ||
                        ("000000".equals(storeBean.getStoreCode()) && "JD003".equals(mobile.getStoreNo()))) {
                    String receiveTel = StringUtils.isNotBlank(storeBean.getReceiveTel()) ? DES.decryptIt(storeBean.getReceiveTel()) : "";
                    msgService.sendSelectServiceTime(user, bean.getOmsOrderSn(), sendMobile, mobile.getStoreNo(),
                            storeBean.getStoreName(), storeBean.getAddress(),
                            String.valueOf(storeBean.getProgramType()), installCode,
                            String.valueOf(mobile.getIsDeliveryToStore()), receiveTel);
                }
            } catch (Exception e) {

            }
            try {
                // The gateway gets a received event under the same store condition, and only for
                // programType 2 stores. Failures are swallowed.
                if ("2".equals(String.valueOf(storeBean.getProgramType())) && (
                        (!"000000".equals(storeBean.getStoreCode()) && !"JD003".equals(mobile.getStoreNo())) ||
                                (!"000000".equals(storeBean.getStoreCode()) && "JD003".equals(mobile.getStoreNo())) ||
                                ("000000".equals(storeBean.getStoreCode()) && "JD003".equals(mobile.getStoreNo())))) {
                    this.orderMarsService.invokeGetOrder(bean.getOmsOrderSn(), "received", "SSP_USER");
                }
            } catch (Exception e) {

            }
            // Each confirmed order gets its own log entry under the uploading user before the next
            // order starts.
            this.actionLogService.insertLog(user, bean.getOmsOrderSn(), "后台确认收货",
                    "后台确认收货成功", "1", "", "", "1", "0", "0");
        }
        // Success is reported only after every order has been processed.
        this.toResponseFunction(0, "导入成功!", errorMap, response);
    }

    /**
     * 验证车架号
     *
     * @param request
     * @param response
     */
    @RequestMapping("/page/validateVinCode.do")
    public void validateVinCode(HttpServletRequest request, HttpServletResponse response) {
        String omsOrderSn = request.getParameter("omsOrderSn");
        String vinCode = request.getParameter("vinCode");
        // The VIN check lives entirely in VinService; only its boolean reaches the page.
        boolean flag = vinService.validateVinCode(omsOrderSn, vinCode);
        Map<String, Object> result_bean = new HashMap<String, Object>();
        if (flag) {
            result_bean.put("isOk", 0);
            result_bean.put("msg", "操作成功");
        } else {
            result_bean.put("isOk", 1);
            result_bean.put("msg", "操作错误");
        }
        AjaxUtil.writeString2Front(response, result_bean);
    }

    @RequestMapping("/page/editServiceOrder.do")
    public ModelAndView toEditServiceOrderPage(HttpServletRequest request, HttpServletResponse response) {
        ModelAndView returnView = new ModelAndView();
        String id = StringUtils.trim(request.getParameter("id"));
        // The id must be non-blank and integer-shaped; it is then used as an order number. Any
        // other id opens the same view with an empty model.
        if (!StringUtils.isBlank(id) && RegExpValidator.IsIntNumber(id)) {
            ServiceOrderBean serviceOrderBean = serviceOrderService.selectOmsOrderSnBySn(id);
            returnView.addObject("id", id);
            String remark = serviceOrderBean.getRemark();
            if (StringUtils.isNotEmpty(remark)) {
                // CRLF is tried first among the alternatives, so a Windows line break becomes a
                // single <br/>. For example, a\r\nb becomes a<br/>b.
                String str = "(\r\n|\r|\n|\n\r)";
                Pattern pn = Pattern.compile(str);
                Matcher m = pn.matcher(remark);
                // replaceAll resets the matcher and scans from the start, so the earlier find only
                // skips the replacement when there is no break.
                if (m.find()) {
                    remark = m.replaceAll("<br/>");
                }
            }
            returnView.addObject("remark", remark);
            returnView.setViewName(getOrderView("editOrder"));
            return returnView;
        } else {
            returnView.setViewName(getOrderView("editOrder"));
            return returnView;
        }
    }

    @RequestMapping("/page/updateServiceOrder.do")
    public void updateServiceOrder(HttpServletRequest request,
                                   HttpServletResponse response) {
        // Falls back to the session attribute LOGIN_USER_NAME when no user is bound to the
        // request.
        AuthUserBean user_data = UserStore.get(request);
        if (user_data == null) {
            user_data = (AuthUserBean) request.getSession().getAttribute("LOGIN_USER_NAME");
        }
        Map<String, Object> resultBean = new HashMap<String, Object>();
        String id = request.getParameter("id");
        String remark = request.getParameter("remark");
        ServiceOrderBean serviceOrderBean = new ServiceOrderBean();
        // The id parameter is an order number, and the stored remark is replaced wholesale by the
        // submitted text.
        serviceOrderBean.setOmsOrderSn(id);
        serviceOrderBean.setLastUpdateName(user_data.getUserName());
        serviceOrderBean.setRemark(remark);
        // Only a successful update is logged, with the new remark as the log note.
        boolean flag = serviceOrderService.updateServiceOrderRemark(serviceOrderBean);
        if (flag) {
            this.actionLogService.insertLog(user_data.getUserName(), id, "修改服务单",
                    "修改服务单备注成功", "1", "", remark, "1", "0", "0");
            resultBean.put("isOk", 0);
            resultBean.put("msg", "修改备注信息成功");
        } else {
            resultBean.put("isOk", 1);
            resultBean.put("msg", "修改备注信息失败");
        }

        AjaxUtil.writeString2Front(response, resultBean);
    }

    @RequestMapping("/page/editServiceReturnOrder.do")
    public ModelAndView editServiceReturnOrder(HttpServletRequest request, HttpServletResponse response) {
        ModelAndView returnView = new ModelAndView();
        String id = StringUtils.trim(request.getParameter("id"));
        // Puts the order id in the model only when it is integer-shaped; otherwise the same view
        // opens without it.
        if (!StringUtils.isBlank(id) && RegExpValidator.IsIntNumber(id)) {
            returnView.addObject("id", id);
            returnView.setViewName(getOrderView("editReturnOrder"));
            return returnView;
        } else {
            returnView.setViewName(getOrderView("editReturnOrder"));
            return returnView;
        }
    }

    @RequestMapping("/page/doSearchServiceReturnOrderGoods.do")
    public void doSearchServiceReturnOrderGoods(HttpServletRequest request,
                                                HttpServletResponse response) throws Exception {
        Map<String, Object> resultBean = new HashMap<String, Object>();
        Map<String, Object> paramMap = new HashMap<String, Object>();
        ServiceOrderGoodsBean serviceOrderBean = new ServiceOrderGoodsBean();
        String curPage = StringUtils.trim(request.getParameter("cur_page"));
        String pageSize = StringUtils.trim(request.getParameter("page_size"));
        String omsOrderSn = StringUtils.trim(request.getParameter("omsOrderSn"));
        serviceOrderBean.setCurrent_page(NumberUtils.toInt(curPage));
        serviceOrderBean.setPage_size(NumberUtils.toInt(pageSize));
        if (StringUtils.isNotBlank(omsOrderSn)) {
            paramMap.put("omsOrderSn", omsOrderSn);
        }
        // Goods lines of the order with their current return counters, returned as a plain list
        // with no paging.
        List<ServiceOrderGoodsBean> list = serviceOrderService.selectServiceReturnByServiceOrderGoods(paramMap);
        if (list != null) {
            resultBean.put("isOk", 0);
            resultBean.put("msg", "查询信息成功");
            resultBean.put("result", list);
        } else {
            resultBean.put("isOk", 1);
            resultBean.put("msg", "查询信息为空");
        }
        AjaxUtil.writeStringDateFormat2Front(response, resultBean, "yyyy-MM-dd HH:mm:ss");
    }

    @RequestMapping("/page/updateServiceReturnOrder.do")
    public void updateServiceReturnOrder(HttpServletRequest request,
                                         HttpServletResponse response) {
        // Same user fallback as updateServiceOrder. The user name appears in the remark-free log
        // note and in the notice mail.
        AuthUserBean user_data = UserStore.get(request);
        if (user_data == null) {
            user_data = (AuthUserBean) request.getSession().getAttribute("LOGIN_USER_NAME");
        }
        Map<String, Object> resultBean = new HashMap<String, Object>();
        String json = request.getParameter("json");
        String omsOrderSn = request.getParameter("omsOrderSn");

        // The stored goods lines, keyed by id, are the authority for quantities and prices; the
        // client JSON supplies only ids and return counts.
        Map<Long, ServiceOrderGoodsBean> serviceOrderGoodsBeanMap = new HashMap<Long, ServiceOrderGoodsBean>();
        Map<String, Object> paramMap = new HashMap<String, Object>();
        if (StringUtils.isNotBlank(omsOrderSn)) {
            paramMap.put("omsOrderSn", omsOrderSn);
        }
        List<ServiceOrderGoodsBean> list = serviceOrderService.selectServiceReturnByServiceOrderGoods(paramMap);
        for (ServiceOrderGoodsBean temp : list) {
            serviceOrderGoodsBeanMap.put(temp.getId(), temp);
        }

        BigDecimal servicePrice = new BigDecimal(0);
        List<ServiceOrderGoodsBean> goodsList = new ArrayList<ServiceOrderGoodsBean>();
        try {
            // fastjson parses the submitted array into goods beans. Malformed JSON answers with
            // the invalid-return-count message.
            goodsList = JSONObject.parseArray(json, ServiceOrderGoodsBean.class);
        } catch (Exception e1) {
            resultBean.put("isOk", 1);
            resultBean.put("msg", "请输入有效退货数");
            AjaxUtil.writeString2Front(response, resultBean);
            return;
        }
        //是否全部未输入退货数量
        boolean nullFlag = true;
        // At least one line must carry a positive return count. All null or zero counts are
        // rejected.
        for (ServiceOrderGoodsBean temp : goodsList) {
            if (temp.getReturnNumber() == null || temp.getReturnNumber() <= 0) {

            } else {
                nullFlag = false;
            }
        }
        if (nullFlag) {
            resultBean.put("isOk", 1);
            resultBean.put("msg", "请输入有效退货数");
            AjaxUtil.writeString2Front(response, resultBean);
            return;
        }
        // The settlement state decides two paths. When the month's settlement is unconfirmed, the
        // return lowers the order's service amount and the settlement is recomputed; when it is
        // confirmed, the amount stays and the difference is booked as a hedge amount and mailed.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String settleDescription = "";
        String settleStatusStr = "未确认";
        boolean flag = false;
        // installationTime is text whose first seven characters give the yyyy-MM settlement month.
        ServiceOrderBean serviceOrderBean = serviceOrderBeanSynMapper.selectOmsOrderSnBySn(omsOrderSn);
        String shopCode = serviceOrderBean.getShopCode();
        String installationTime = serviceOrderBean.getInstallationTime();
        String serviceOrderSn = serviceOrderBean.getServiceOrderSn();
        String settleStatus = "";
        double tempHedgeAmount = 0;
        double tempServiceAmount = 0;
        // With no settlement time, the settlement lookup is skipped and flag stays false, so the
        // unconfirmed path is taken.
        if(StringUtils.isNotEmpty(installationTime)){
            SettleDownloadBean settleDownloadBean = new SettleDownloadBean();
            settleDownloadBean.setStoreCode(shopCode);
            settleDownloadBean.setSettlementDateStr(installationTime.substring(0, 7));
            List<SettleDownloadBean> settleList = settleBeanSynMapper.selectSettleInfoByBeanParamJd(settleDownloadBean);
            // Settlement status 1 means paid and 0 means pending payment. Both set flag, meaning
            // the store has confirmed the settlement; any other status leaves flag false.
            if(settleList!=null && settleList.size()>0){
                //已付款
                if("1".equals(settleList.get(0).getStatus())){
                    flag = true;
                    settleStatus = "已付款";
                    settleStatusStr = "已确认";
                }else if("0".equals(settleList.get(0).getStatus())){
                    //待付款
                    flag = true;
                    settleStatus = "待付款";
                    settleStatusStr = "已确认";
                }

                // The existing description and hedge amount are kept so the new text and amount
                // can be appended to them.
                settleDescription = settleList.get(0).getDescription();
                tempHedgeAmount = settleList.get(0).getHedgeAmount();
            }


        }

        // Validates every line and works out the totals before anything is written, so a rejected
        // line leaves all data unchanged.
        Integer returnQty = 0;
        BigDecimal returnAmount = new BigDecimal(0);
        for (ServiceOrderGoodsBean temp : goodsList) {
            if (temp.getReturnNumber() == null) {
                temp.setReturnNumber(0);
            }
            // isNumeric rejects negatives, since String.valueOf(-1) is -1 and does not match the
            // pattern.
            if (!isNumeric(String.valueOf(temp.getReturnNumber()))) {
                resultBean.put("isOk", 1);
                resultBean.put("msg", "请输入有效退货数量");
                AjaxUtil.writeString2Front(response, resultBean);
                return;
            }
            ServiceOrderGoodsBean tempServiceOrderGoodsBean = serviceOrderGoodsBeanMap.get(temp.getId());
            // Remaining returnable quantity = goods − returned before settlement − returned after.
            // For example, 4 goods with 1 returned before leaves 3; a return of 3 passes and 4 is
            // rejected.
            Integer goodsNumber = tempServiceOrderGoodsBean.getGoodsNumber().intValue();
            Integer returnNumber = temp.getReturnNumber();
            Integer tempGoodsNumber = goodsNumber - tempServiceOrderGoodsBean.getSettleBeforeReturnNumber() - tempServiceOrderGoodsBean.getSettleAfterReturnNumber();
            if (returnNumber > tempGoodsNumber) {
                resultBean.put("isOk", 1);
                resultBean.put("msg", "退货数量不能大于未退货商品数量");
                AjaxUtil.writeString2Front(response, resultBean);
                return;
            }
            // Unconfirmed: the chargeable quantity drops by this return. Confirmed: it excludes
            // only earlier pre-settlement returns. With price 30.00, 4 goods, 1 earlier return and
            // 1 now, that is 2 × 30.00 = 60.00 or 3 × 30.00 = 90.00.
            int cnt = goodsNumber - tempServiceOrderGoodsBean.getSettleBeforeReturnNumber() - returnNumber;
            if (flag) {
                cnt = goodsNumber - tempServiceOrderGoodsBean.getSettleBeforeReturnNumber();
            }
            // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, applied to each line before summing.
            BigDecimal tempServicePrice = tempServiceOrderGoodsBean.getServicePrice().multiply(new BigDecimal(cnt)).setScale(2, 4);
            servicePrice = servicePrice.add(tempServicePrice);
            returnQty = returnQty + returnNumber;

            if (returnNumber > 0) {
                // The returned value is price × returned count. In the example above it is 30.00
                // whichever path is taken.
                BigDecimal tempReturnAmount = tempServiceOrderGoodsBean.getServicePrice().multiply(new BigDecimal(returnNumber)).setScale(2, 4);
                returnAmount = returnAmount.add(tempReturnAmount);
            }
        }
        OmsOrderBean tempOmsOrderBean = omsOrderBeanSynMapper.selectOmsOrderByOmsOrderSn(omsOrderSn);
        // Adds up the new and earlier returns over the submitted lines. If that equals the order
        // quantity, the whole order is being returned and must be handled in OMS instead. For
        // example, 4 items with 1 returned earlier and 3 now gives 4, which is rejected.
        Integer totalQty = 0;
        //累计退货数等于订单商品总数时为整单回退
        for (ServiceOrderGoodsBean temp : goodsList) {
            if (temp.getReturnNumber() == null) {
                temp.setReturnNumber(0);
            }
            ServiceOrderGoodsBean tempServiceOrderGoodsBean = serviceOrderGoodsBeanMap.get(temp.getId());
            Integer returnNumber = temp.getReturnNumber();
            totalQty = totalQty + returnNumber + tempServiceOrderGoodsBean.getSettleBeforeReturnNumber() + tempServiceOrderGoodsBean.getSettleAfterReturnNumber();
        }
        // Both sides are compared as ints, because == on two Integer objects would compare
        // references.
        if(tempOmsOrderBean.getQty().intValue() == totalQty.intValue()){
            resultBean.put("isOk", 1);
            resultBean.put("msg", "整单回退，请在OMS操作");
            AjaxUtil.writeString2Front(response, resultBean);
            return;
        }



        //更新商品退货数
        for (ServiceOrderGoodsBean temp : goodsList) {
            // The new count is folded into the before-settlement counter while unconfirmed and
            // into the after-settlement counter once confirmed. The request's own count is then
            // cleared on the bean sent to updateBatch.
            ServiceOrderGoodsBean tempServiceOrderGoodsBean = serviceOrderGoodsBeanMap.get(temp.getId());
            if (!flag) {
                Integer settleBeforeReturnNumber = tempServiceOrderGoodsBean.getSettleBeforeReturnNumber() + temp.getReturnNumber();
                temp.setSettleBeforeReturnNumber(settleBeforeReturnNumber);
            } else {
                Integer settleAfterReturnNumber = tempServiceOrderGoodsBean.getSettleAfterReturnNumber() + temp.getReturnNumber();
                temp.setSettleAfterReturnNumber(settleAfterReturnNumber);
            }
            temp.setReturnNumber(null);
        }
        // All counters are written in one batch call, before the service order and settlement
        // updates.
        if (goodsList != null && goodsList.size() > 0) {
            serviceOrderGoodsBeanMapper.updateBatch(goodsList);
        }


        ServiceOrderBean serviceOrderParamBean = new ServiceOrderBean();
        serviceOrderParamBean.setOmsOrderSn(omsOrderSn);
        // The order's service amount is replaced only while the settlement is unconfirmed; a
        // confirmed settlement keeps the billed amount.
        if(!flag) {
            serviceOrderParamBean.setServiceAmount(servicePrice);
        }

        //更新备注
        String remark = serviceOrderBean.getRemark();
        // The new note is appended to the existing remark with a semicolon. It carries a
        // timestamp, the order and service order numbers, and whether the settlement was
        // confirmed.
        String newRemark = sdf.format(new Date()) + "订单 " + omsOrderSn + "（服务单 " + serviceOrderSn + "）手工操作部分退货，结算单" + settleStatusStr;
        if (StringUtils.isNotEmpty(remark)) {
            remark = remark + ";" + newRemark;
        } else {
            remark = newRemark;
        }
        serviceOrderParamBean.setRemark(remark);
        serviceOrderBeanSynMapper.updateByServiceOrderBeanJd(serviceOrderParamBean);

        // The returned amount as a two-decimal double, used in the description texts and the mail.
        double returnServiceAmount = returnAmount.setScale(2, 4).doubleValue();
        if(!flag){
            // Unconfirmed path: the month's settlement for this order is recomputed as user OMS.
            // Its description then gets a deduction note, but only when a settlement month is
            // known.
            settlementLocalMonthJdJob.work(omsOrderSn,serviceOrderBean.getInstallationTime(),"OMS");
            String newSettleDescription = sdf.format(new Date()) + "订单 " + omsOrderSn + "（服务单 " + serviceOrderSn + "），已做部分退货处理，" + "已扣减部分服务费" + returnServiceAmount + "元，门店未确认";

            if (StringUtils.isNotEmpty(settleDescription)) {
                settleDescription = settleDescription + ";" + newSettleDescription;
            } else {
                settleDescription = newSettleDescription;
            }
            if (StringUtils.isNotEmpty(installationTime)) {
                Map<String, Object> settleParamMap = new HashMap<String, Object>();
                settleParamMap.put("lastUpdateName", "OMS");
                settleParamMap.put("shopCode", shopCode);
                settleParamMap.put("description", settleDescription);
                settleParamMap.put("installationTime", installationTime.substring(0, 7));
                settleBeanSynMapper.updateRemark(settleParamMap);
            }

        }else{
            // Confirmed path. flag can only be true when installationTime was non-empty, so the
            // substring calls below always have text to work on.
            String newSettleDescription = sdf.format(new Date()) + "订单 " + omsOrderSn + "（服务单 " + serviceOrderSn + "），已做部分退货处理，发生的服务费" + returnServiceAmount + "元，门店已确认，待后续付款中冲减";
            if (StringUtils.isNotEmpty(settleDescription)) {
                settleDescription = settleDescription + ";" + newSettleDescription;
            } else {
                settleDescription = newSettleDescription;
            }
            // New hedge = old hedge − returned amount, rounded half-up to 2 places. For example, 0
            // − 30.00 gives −30.00; a later return of 15.00 gives −45.00.
            tempServiceAmount = returnAmount.doubleValue();
            BigDecimal hedgeAmount = new BigDecimal(tempHedgeAmount - tempServiceAmount).setScale(2, 4);
            Map<String, Object> settleParamMap = new HashMap<String, Object>();
            settleParamMap.put("lastUpdateName", "OMS");
            settleParamMap.put("shopCode", shopCode);
            settleParamMap.put("description", settleDescription);
            settleParamMap.put("installationTime", installationTime.substring(0, 7));
            settleParamMap.put("hedgeAmount", hedgeAmount);
            settleBeanSynMapper.updateRemark(settleParamMap);

            //发送邮件通知
            OrderCan orderList = new OrderCan();
            // The store number for the mail is taken from the first row of the cancel-status
            // lookup for this order.
            orderList.setFromNo(omsOrderSn);
            List<OmsOrderBean> cancelList = omsOrderBeanSynMapper.selectOmsOrderInfoCancelStatusByOmsOrderSn(orderList);
            OmsOrderBean omsOrderBean = cancelList.get(0);
            String storeNo = omsOrderBean.getStoreNo();
            String storeName = "";
            // Known store numbers map to display names for the mail. Any other number leaves the
            // store name empty.
            if ("JD001".equals(storeNo)) {
                storeName = "示例品牌官方旗舰店-京东";
            } else if ("JD002".equals(storeNo)) {
                storeName = "示例连锁旗舰店-京东";
            } else if ("JD003".equals(storeNo)) {
                storeName = "京东自营店";
            } else if ("TM001".equals(storeNo)) {
                storeName = "示例品牌官方旗舰店-天猫";
            } else if ("TM002".equals(storeNo)) {
                storeName = "示例连锁旗舰店-天猫";
            }
            EmailUtils emailUtils = new EmailUtils();
            MailParamBean bean = new MailParamBean();
            Map<String, String> mapParam = new HashMap<String, String>();
            // SMTP settings come from CommonConfig. A non-empty environment name is put in
            // brackets before the mail title.
            mapParam.put("smtpServer", config.getSmtpServer());
            mapParam.put("sendFrom", config.getSendFrom());
            mapParam.put("password", config.getPassword());
            String environmentStr = "";
            String environment = config.getEnvironment();
            if (StringUtils.isNotEmpty(environment)) {
                environmentStr = "【" + environment + "】";
            }
            // The configured recipient is the default; the first site attribute with key sendTo,
            // when present, replaces it.
            String sendTo = config.getSendToOrderCancel();
            SiteAttribute attrParam = new SiteAttribute();
            attrParam.setSiteCode("tyreplus");
            attrParam.setAttrKeyCode("sendTo");
            List<SiteAttribute> siteAttributeList = siteAttributeSynMapper.selectBySiteAttribute(attrParam);
            if (siteAttributeList != null && siteAttributeList.size() > 0) {
                sendTo = siteAttributeList.get(0).getAttrValue();
            }
            // The mail body is HTML with <br> breaks. It lists the store, month, settlement
            // status, returned quantity, deducted amount and operator.
            String title = environmentStr + "订单" + orderList.getFromNo() + "部分退货，结算单已确认";
            bean.setTitle(title);
            String content = "您好，<br><br>";
            content = content + "订单 " + orderList.getFromNo() + "（服务单 " + serviceOrderSn + "） 部分退货操作，结算单已确认，故未更改结算单金额<br><br>";
            content = content + "店铺名称：" + storeName + "，门店编码：" + shopCode + "，门店名称：" + omsOrderBean.getShopName() + "，结算年月：" + installationTime.substring(0, 7) + "，状态：" + settleStatus + "，退货数量：" + returnQty + "，扣减金额：" + returnServiceAmount + "；<br><br>";

            content = content + "操作人：" + user_data.getUserName() + "，操作时间：" + sdf.format(new Date());
            bean.setContent(content);
            bean.setSendTo(sendTo);
            // The mail is sent synchronously inside the request. An exception here propagates
            // before the log entry and the success answer.
            emailUtils.send(bean, mapParam);

        }



        // Both paths end with a log entry that records the order, time and operator, then answer
        // success.
        String date = sdf.format(new Date());
        String actionNote = "订单号:" + omsOrderSn + ",修改日期:" + date + ",修改人:" + user_data.getUserName();
        this.actionLogService.insertLog(user_data.getUserName(), omsOrderSn,
                "部分退货", "部分退货成功", "1", "", actionNote, "1", "0", "0");
        resultBean.put("isOk", 0);
        resultBean.put("msg", "退货成功");
        AjaxUtil.writeString2Front(response, resultBean);
    }

    public static boolean isNumeric(String string) {
        // Accepts 0, or a positive integer with an optional plus sign and no leading zero. For
        // example, 7 and +7 match, while 07, -1 and an empty string do not.
        String pn = "^(0|\\+?[1-9][0-9]*)$";
        Pattern pattern = Pattern.compile(pn);
        return pattern.matcher(string).matches();
    }

    @RequestMapping("/page/serviceOrderSettle.do")
    public void serviceOrderSettle(HttpServletRequest request,
                                   HttpServletResponse response) throws Exception {
        String user = this.getUserName(request);
        Map<String, Object> resultBean = new HashMap<String, Object>();
        String omsOrderSn = request.getParameter("omsOrderSn");
        // The order number is wrapped as a JSON object under the key fromNo, the string form the
        // settlement service call takes.
        JSONObject fromNoJson = new JSONObject();
        fromNoJson.put("fromNo", omsOrderSn);
        String fromNo = fromNoJson.toJSONString();
        // The service reports only success or failure; the result maps directly to isOk 0 or 1.
        boolean result = orderMarsService.updateAllotStatusByOmsOrderSnMar(fromNo, user);
        if (result) {
            resultBean.put("isOk", 0);
            resultBean.put("msg", "发起结算成功");
        } else {
            resultBean.put("isOk", 1);
            resultBean.put("msg", "发起结算失败");
        }
        AjaxUtil.writeStringDateFormat2Front(response, resultBean, "yyyy-MM-dd HH:mm:ss");
    }
}
