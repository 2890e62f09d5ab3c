/*
 * Spring MVC controller for JD self-operated service orders. It serves list and detail pages and
 * JSON search endpoints, three Excel exports, and an import of JD settlement statements that
 * checks the whole file before writing anything in 500-row batches. It also covers manual edits of
 * an order's service amount and remark, bulk invoice confirmation, reconciliation triggers, and
 * partial returns that recompute the service fee and may report the order to MARS. Every
 * search-style endpoint trims request parameters, puts only the non-blank ones into a Map<String,
 * Object> under fixed keys, and hands that map to a service. The import writes an error workbook
 * into a temp folder under the web root and returns its name, which the client then passes to
 * downloadErrorInfo to fetch the file.
 */
package com.telrivia.qw.store.controller;

import com.telrivia.qw.store.auth.pojo.UserStore;
import com.telrivia.qw.store.auth.pojo.bean.AuthUserBean;
import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.MobileService;
import com.telrivia.qw.store.biz.service.MsgService;
import com.telrivia.qw.store.biz.service.OmsOrderBeanService;
import com.telrivia.qw.store.biz.service.OrderMarsWebService;
import com.telrivia.qw.store.biz.service.ServiceOrderGoodsService;
import com.telrivia.qw.store.biz.service.ServiceOrderJdService;
import com.telrivia.qw.store.biz.service.ServiceOrderService;
import com.telrivia.qw.store.biz.service.ServiceOrderSettleJdService;
import com.telrivia.qw.store.biz.service.SettleOrgService;
import com.telrivia.qw.store.biz.service.StoreBeanService;
import com.telrivia.qw.store.biz.service.VinService;
import com.telrivia.qw.store.biz.service.impl.JdThread;
import com.telrivia.qw.store.biz.service.impl.ServiceOrderJob;
import com.telrivia.qw.store.biz.service.impl.SettlementLocalMonthJdJob;
import com.telrivia.qw.store.dao.ssp.OmsOrderBeanSynMapper;
import com.telrivia.qw.store.po.ActionLogBean;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.ServiceOrderGoodsBean;
import com.telrivia.qw.store.po.ServiceOrderSettleJd;
import com.telrivia.qw.store.po.SettleOrg;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.common.RegExpValidator;
import com.telrivia.qw.store.po.util.AjaxUtil;
import com.telrivia.qw.store.po.util.BaseController;
import com.telrivia.qw.store.po.util.ExcelUtil;
import com.telrivia.qw.store.po.util.ExcelUtils;
import com.telrivia.qw.store.pojo.para.ParaSearchServiceOrder;
import com.telrivia.qw.store.pojo.result.ResultServiceOrder;
import com.telrivia.qw.store.pojo.result.ResultServiceOrderGoods;
import com.telrivia.qw.store.pojo.util.DES;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;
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
 * Holds no mutable state of its own beyond the injected services. Views are resolved through
 * getOrderJdView and getOrderView, and JSON replies through toResponseFunction, getUserName and
 * doMultipartHttpServletRequest, all inherited from BaseController since nothing here declares
 * them.
 */
@Controller
public class ServiceOrderJdController extends BaseController {

	@Autowired
	private SettleOrgService settleOrgService;
	@Autowired
	private ServiceOrderSettleJdService serviceOrderSettleJdService;
	@Autowired
	private ServiceOrderService serviceOrderService;
	@Autowired
	private ServiceOrderGoodsService serviceOrderGoodsService;
	@Autowired
	private ServiceOrderJdService serviceOrderJdService;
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
	@Autowired
	ServiceOrderJob serviceOrderJob;
	@Autowired
	SettlementLocalMonthJdJob settlementLocalMonthJdJob;
	@Autowired
	VinService vinService;
	/**
	 * Used after a successful settlement import (run) and after a manual service-amount change
	 * (debit, with an omsOrderSn filter).
	 */
	@Autowired
	private JdThread jdThread;
	@Autowired
	private OrderMarsWebService orderMarsWebService;
	/**
	 * Used directly in the partial-return flow to read the platform order and overwrite its
	 * platform quantity.
	 */
	@Resource
	OmsOrderBeanSynMapper omsOrderBeanSynMapper;

	/**
	 * Page size for preloading the stored settlement keys during import; it is separate from the
	 * 500-row batch size used when writing.
	 */
	public static final int PER_PAGE = 5000;

	/**
	 * 跳转至 服务单列表 jd
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping("/page/toServiceOrderJdPage.do")
	public ModelAndView toServiceOrderPage(HttpServletRequest request, HttpServletResponse response) {
		ModelAndView returnView = new ModelAndView();
		returnView.setViewName(getOrderJdView("serviceOrder"));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date today = new Date();
		String endDate = sdf.format(today);
		// Default search window for the list page: startDate is thirty calendar days before today
		// and endDate is today, both formatted yyyy-MM-dd and handed to the view as initial filter
		// values.
		Calendar theCa = Calendar.getInstance();
		theCa.setTime(today);
		theCa.add(Calendar.DATE, -30);
		Date start = theCa.getTime();
		String startDate = sdf.format(start);
		returnView.addObject("startDate", startDate);
		returnView.addObject("endDate", endDate);
		return returnView;
	}

	/**
	 * 查找服务单集合 jd
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping("/page/doSearchServiceOrderJd.do")
	public void doSearchServiceOrder(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Builds a filter map from the request and returns one page of JD service orders as JSON,
		// with isOk 0 and the Pages object on success, or isOk 1 when the service returns null.
		Map<String, Object> resultBean = new HashMap<String, Object>();
		Map<String, Object> paramMap = new HashMap<String, Object>();
		ServiceOrderBean serviceOrderBean = new ServiceOrderBean();
		// NumberUtils.toInt yields 0 for a missing or non-numeric cur_page or page_size, so the
		// service receives 0 rather than an exception in those cases.
		String curPage = StringUtils.trim(request.getParameter("cur_page"));
		String pageSize = StringUtils.trim(request.getParameter("page_size"));

		String omsOrderSn = StringUtils.trim(request.getParameter("omsOrderSn"));
		String serviceOrderSn = StringUtils.trim(request.getParameter("serviceOrderSn"));
		String shopCode = StringUtils.trim(request.getParameter("shopCode"));
		String shopName = StringUtils.trim(request.getParameter("shopName"));
		String orgCode = StringUtils.trim(request.getParameter("orgCode"));
		String orgName = StringUtils.trim(request.getParameter("orgName"));
		String timeFrom = StringUtils.trim(request.getParameter("timeFrom"));
		String timeTo = StringUtils.trim(request.getParameter("timeTo"));
		String orderTimeFrom = StringUtils.trim(request.getParameter("orderTimeFrom"));
		String orderTimeTo = StringUtils.trim(request.getParameter("orderTimeTo"));
		String storeNo = StringUtils.trim(request.getParameter("storeNo"));
		//安装状态筛选：0未安装  1已安装  2部分安装
		String isInstall = StringUtils.trim(request.getParameter("isInstall"));
		String isInvoice = StringUtils.trim(request.getParameter("isInvoice"));
		String isConsistent = StringUtils.trim(request.getParameter("isConsistent"));
		String verificationTimeFrom = StringUtils.trim(request.getParameter("verificationTimeFrom"));
		String verificationTimeTo = StringUtils.trim(request.getParameter("verificationTimeTo"));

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
		// The UI install codes are expanded into stored install statuses: 0 (not installed)
		// becomes statuses 0 and 1, 1 (installed) becomes 2, 2 (partial) becomes 3. For example
		// "0,2" gives installList [0, 1, 3]; unknown codes add nothing.
		if (StringUtils.isNotBlank(isInstall)) {
			String[] installArr = isInstall.split(",");
			List<String> installList = new ArrayList<String>();
			for (String str : installArr) {
				if ("0".equals(str)) {
					installList.add("0");
					installList.add("1");
				} else if ("1".equals(str)) {
					installList.add("2");
				} else if ("2".equals(str)) {
					installList.add("3");
				}
			}
			// Both the raw comma string and the expanded list go into the map, so the query can
			// test for presence with one and iterate the other.
			paramMap.put("isInstall", isInstall);
			paramMap.put("installList", installList);
		}
        // Invoice codes 0, 1 and 2 pass through unchanged, and any other code is dropped, so "1,9"
        // yields invoiceList [1].
        if (StringUtils.isNotBlank(isInvoice)) {
            String[] invoiceArr = isInvoice.split(",");
            List<String> invoiceList = new ArrayList<String>();
            for (String str : invoiceArr) {
                if ("0".equals(str)) { // 未开票
                    invoiceList.add("0");
                } else if ("1".equals(str)) { // 已开票
                    invoiceList.add("1");
                } else if ("2".equals(str)) { // 部分开票
                    invoiceList.add("2");
                }
            }
            paramMap.put("isInvoice", isInvoice);
            paramMap.put("invoiceList", invoiceList);
        }
		if (StringUtils.isNotBlank(isInvoice)) {
			paramMap.put("isInvoice", isInvoice);
		}
		if (StringUtils.isNotBlank(isConsistent)) {
			paramMap.put("isConsistent", isConsistent);
		}
		if (StringUtils.isNotBlank(timeFrom)) {
			paramMap.put("timeFrom", timeFrom);
		}
		if (StringUtils.isNotBlank(timeTo)) {
			// A date-only upper bound such as yyyy-MM-dd becomes yyyy-MM-dd 23:59:59, so rows from
			// the whole last day fall inside the range; the lower bounds are left at midnight.
			timeTo += " 23:59:59";
			paramMap.put("timeTo", timeTo);
		}
		if (StringUtils.isNotBlank(orderTimeFrom)) {
			paramMap.put("orderTimeFrom", orderTimeFrom);
		}
		if (StringUtils.isNotBlank(orderTimeTo)) {
			orderTimeTo += " 23:59:59";
			paramMap.put("orderTimeTo", orderTimeTo);
		}
		// All values were trimmed on read, so a whitespace-only parameter is already empty here
		// and isNotEmpty gives the same result as the isNotBlank checks above.
		if (StringUtils.isNotEmpty(storeNo)) {
			paramMap.put("storeNo", storeNo);
		}
		if (StringUtils.isNotEmpty(orgCode)) {
			paramMap.put("orgCode", orgCode);
		}
		if (StringUtils.isNotEmpty(orgName)) {
			paramMap.put("orgName", orgName);
		}
		if (StringUtils.isNotEmpty(verificationTimeFrom)) {
			paramMap.put("verificationTimeFrom", verificationTimeFrom);
		}
		if (StringUtils.isNotEmpty(verificationTimeTo)) {
			verificationTimeTo += " 23:59:59";
			paramMap.put("verificationTimeTo", verificationTimeTo);
		}
		// The bean carries only the paging values; every filter travels in paramMap.
		Pages<ServiceOrderBean> result = serviceOrderJdService.selectByServiceOrderJd(serviceOrderBean, paramMap);
		if (result != null) {
			resultBean.put("isOk", 0);
			resultBean.put("msg", "查询信息成功");
			resultBean.put("result", result);
		} else {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "查询信息为空");
		}
		// Dates inside the result are serialized with the yyyy-MM-dd HH:mm:ss pattern.
		AjaxUtil.writeStringDateFormat2Front(response, resultBean, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 跳转至服务单详情 jd
	 * 
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/page/toServiceOrderDetailJdPage.do")
	public ModelAndView toMasterOrderDetailPage(HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		ModelAndView returnView = new ModelAndView();
		String serviceOrderSn = StringUtils.trim(request.getParameter("serviceOrderSn"));
		ParaSearchServiceOrder paraBean = new ParaSearchServiceOrder();
		paraBean.setServiceOrderSn(serviceOrderSn);
		// The OMS order number put on the page is read from the looked-up record rather than from
		// the request.
		ResultServiceOrder result = serviceOrderService.getServiceOrderBeanByPara(paraBean);
		returnView.addObject("result_bean", result);
		returnView.addObject("omsOrderSn", result.getOmsOrderSn());
		returnView.addObject("serviceOrderSn", serviceOrderSn);
		if (StringUtils.isBlank(serviceOrderSn)) {
			returnView.setViewName(getOrderView("serviceOrderDetail"));
			return returnView;
		}
		// The detail page is resolved through getOrderView, unlike the JD pages in this class,
		// which use getOrderJdView.
		returnView.setViewName(getOrderView("serviceOrderDetail"));
		return returnView;
	}

	/**
	 * 下载全部 jd
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping("/page/downloadAllJd.do")
	public String downloadAll(HttpServletRequest request, HttpServletResponse response) {
		// Everything runs inside one try; any failure, including a bad status number, is printed
		// and the method returns null with no file written.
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
				// Byte.valueOf throws NumberFormatException for a non-numeric or out-of-byte-range
				// status, which ends in the outer catch.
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
			// An empty or null result writes nothing to the response.
			if (orderList != null && orderList.size() > 0) {
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
				SimpleDateFormat formatterTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String strDate = formatter.format(new Date());
				// The download name is order-list- followed by the current day as yyyyMMdd, then
				// .xls.
				String fileName = "order-list-" + strDate;
				List<List<String>> data0 = new ArrayList<List<String>>();
				List<List<String>> data1 = new ArrayList<List<String>>();
				// Each order gives one summary row on sheet 0, and each of its goods gives one row
				// on sheet 1. The service order number is the first column on both sheets so the
				// two can be matched.
				for (ResultServiceOrder bean : orderList) {
					List<String> rowData = new ArrayList<String>();
					rowData.add(bean.getServiceOrderSn());
					rowData.add(bean.getOmsOrderSn());
					rowData.add(bean.getShopName());
					// Allot status labels: 0 pending confirmation, 1 rejected, 2 shipped, 3
					// installed; any other value or null gives an empty cell.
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
					// Finance status labels: 0 unsettled, 1 invoice submitted, 2 invoice review, 3
					// paid; any other value or null gives an empty cell.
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
					List<ResultServiceOrderGoods> goodList = bean.getGoodsList();
					for (ResultServiceOrderGoods goods : goodList) {
						rowData = new ArrayList<String>();
						rowData.add(bean.getServiceOrderSn());
						rowData.add(goods.getDepotCode());
						rowData.add(goods.getCustomCode());
						rowData.add(String.valueOf(goods.getGoodsNumber()));
						rowData.add(String.valueOf(goods.getGoodsPrice()));
						rowData.add(String.valueOf(goods.getTransactionPrice()));
						rowData.add(String.valueOf(goods.getServicePrice()));
						data1.add(rowData);
					}
				}
				String[] headers = { "服务单号", "OMS单号", "店铺名称", "订单状态", "财务状态", "服务总费用" };
				String[] detailHeaders = { "服务单单号", "仓库编码", "商品编码", "数量", "售价", "成交价", "服务费用" };
				// The two createWorkBookList calls fill sheet indexes 0 and 1 of the same
				// workbook, with their own header rows.
				ExcelUtils eeu = new ExcelUtils();
				HSSFWorkbook workbook = new HSSFWorkbook();
				eeu.createWorkBookList(workbook, 0, "服务单信息", headers, data0);
				eeu.createWorkBookList(workbook, 1, "服务单明细信息", detailHeaders, data1);
				// The workbook is serialized fully into memory first, so the headers below are set
				// only after the content has been produced without error.
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				workbook.write(os);
				byte[] content = os.toByteArray();
				InputStream is = new ByteArrayInputStream(content);
				// reset clears any headers or buffered body already on the response before the
				// Excel content type and attachment header are set.
				response.reset();
				response.setContentType("application/vnd.ms-excel;charset=utf-8");
				response.setHeader("Content-Disposition",
						"attachment;filename=" + new String((fileName + ".xls").getBytes(), "iso-8859-1"));
				ServletOutputStream out = response.getOutputStream();
				BufferedInputStream bis = null;
				BufferedOutputStream fos = null;
				try {
					bis = new BufferedInputStream(is);
					fos = new BufferedOutputStream(out);
					// Copies the in-memory workbook to the servlet stream in 2048-byte chunks
					// until read returns -1.
					byte[] buff = new byte[2048];
					int bytesRead;
					while (-1 != (bytesRead = bis.read(buff, 0, buff.length))) {
						fos.write(buff, 0, bytesRead);
					}
				} catch (IOException e) {
					throw e;
				} finally {
					if (bis != null)
						bis.close();
					if (fos != null)
						fos.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * jd 中间报表-开票报表
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping("/page/downloadInvoice.do")
	public String downloadInvoice(HttpServletRequest request, HttpServletResponse response) {
		// Invoice report: builds the same filters as the list search and writes one row per
		// service order from selectAllByServiceOrderAndMapJdInvoice as an Excel download through
		// ExcelUtils.downloadExcelfileNew.
		try {
			String omsOrderSn = StringUtils.trim(request.getParameter("omsOrderSn"));
			String serviceOrderSn = StringUtils.trim(request.getParameter("serviceOrderSn"));
			String shopCode = StringUtils.trim(request.getParameter("shopCode"));
			String shopName = StringUtils.trim(request.getParameter("shopName"));
			String timeFrom = StringUtils.trim(request.getParameter("timeFrom"));
			String timeTo = StringUtils.trim(request.getParameter("timeTo"));
			String storeNo = StringUtils.trim(request.getParameter("storeNo"));
			//安装状态筛选：0未安装  1已安装  2部分安装
			String isInstall = StringUtils.trim(request.getParameter("isInstall"));
			String isInvoice = StringUtils.trim(request.getParameter("isInvoice"));
			String orgCode = StringUtils.trim(request.getParameter("orgCode"));
			String orgName = StringUtils.trim(request.getParameter("orgName"));
			String orderTimeFrom = StringUtils.trim(request.getParameter("orderTimeFrom"));
			String orderTimeTo = StringUtils.trim(request.getParameter("orderTimeTo"));
			String isConsistentStr = StringUtils.trim(request.getParameter("isConsistent"));
			Map<String, Object> paramMap = new HashMap<String, Object>();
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
			if (StringUtils.isNotBlank(isInstall)) {
				paramMap.put("isInstall", isInstall);
			}
			if (StringUtils.isNotBlank(isInvoice)) {
				paramMap.put("isInvoice", isInvoice);
			}
			if (StringUtils.isNotBlank(timeFrom)) {
				paramMap.put("timeFrom", timeFrom);
			}
			if (StringUtils.isNotBlank(timeTo)) {
				paramMap.put("timeTo", timeTo);
			}
			if (StringUtils.isNotEmpty(storeNo)) {
				paramMap.put("storeNo", storeNo);
			}
			if (StringUtils.isNotEmpty(orgCode)) {
				paramMap.put("orgCode", orgCode);
			}
			if (StringUtils.isNotEmpty(orgName)) {
				paramMap.put("orgName", orgName);
			}
			if (StringUtils.isNotBlank(orderTimeFrom)) {
				paramMap.put("orderTimeFrom", orderTimeFrom);
			}
			if (StringUtils.isNotBlank(orderTimeTo)) {
				paramMap.put("orderTimeTo", orderTimeTo);
			}
			if (StringUtils.isNotBlank(isConsistentStr)) {
				paramMap.put("isConsistent", isConsistentStr);
			}
			
			// This repeats the install mapping of the search endpoint and overwrites the raw
			// isInstall put above with the same value, adding installList beside it.
			if (StringUtils.isNotBlank(isInstall)) {
				String[] installArr = isInstall.split(",");
				List<String> installList = new ArrayList<String>();
				for (String str : installArr) {
					if ("0".equals(str)) {
						installList.add("0");
						installList.add("1");
					} else if ("1".equals(str)) {
						installList.add("2");
					} else if ("2".equals(str)) {
						installList.add("3");
					}
				}
				paramMap.put("isInstall", isInstall);
				paramMap.put("installList", installList);
			}
			// Adds invoiceList with codes 0, 1 and 2 passed through and any other code dropped.
			if (StringUtils.isNotBlank(isInvoice)) {
				String[] invoiceArr = isInvoice.split(",");
				List<String> invoiceList = new ArrayList<String>();
				for (String str : invoiceArr) {
					if ("0".equals(str)) {
						invoiceList.add("0");
					} else if ("1".equals(str)) {
						invoiceList.add("1");
					} else if ("2".equals(str)) {
						invoiceList.add("2") ;
					}
				}
				paramMap.put("isInvoice", isInvoice);
				paramMap.put("invoiceList", invoiceList);
			}

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			List<List<String>> data0 = new ArrayList<List<String>>();
			List<ServiceOrderBean> resultStores = serviceOrderGoodsService.selectAllByServiceOrderAndMapJdInvoice(paramMap);
			if (resultStores != null && resultStores.size() > 0) {
				for (ServiceOrderBean bean : resultStores) {
					List<String> rowData = new ArrayList<String>();
					rowData.add(bean.getOmsOrderSn());
					rowData.add(bean.getServiceOrderSn());
					rowData.add(bean.getShopCode());
					rowData.add(bean.getShopName());
					//判断是否结算单
					int installStatus = bean.getInstallStatus()==null?0:Integer.valueOf(String.valueOf(bean.getInstallStatus()));
					if(installStatus==2){
						rowData.add("是");
					}else{
						rowData.add("否");
					}
					//安装状态
					if(installStatus==2){
						rowData.add("已安装");
					}else if(installStatus==3){
						rowData.add("部分安装");
					}else{
						rowData.add("未安装");
					}
			        //开票状态  0未开票 1已开票 2部分开票
					int isInvoiceStatus = bean.getIsInvoice()==null?0:Integer.valueOf(String.valueOf(bean.getIsInvoice()));
					if (isInvoiceStatus == 1) {
						rowData.add("已开票");
					} else if (isInvoiceStatus == 2) {
						rowData.add("部分开票");
					} else {
						rowData.add("未开票");
					}
					
					// Cells follow the header order below: clear time fills the order-created
					// column, then verification time, then installation time.
					if(bean.getClearTime() != null) {
						rowData.add(sdf.format(bean.getClearTime()));
					}else {
						rowData.add("");
					}
					if (bean.getVerificationTime() != null) {
						rowData.add(sdf.format(bean.getVerificationTime()));
					}else {
						rowData.add("");
					}
					
					if (bean.getInstallationTime() != null) {
						// Installation time is added as it is, with no date formatting applied,
						// unlike the two Date columns above.
						rowData.add(bean.getInstallationTime());
					}  else {
						rowData.add("");
					}
					//产品数量
					if(bean.getQty() != null) {
						rowData.add(bean.getQty().toString());
					}else {
						rowData.add("");
					}
					
					//结算价格
					if(bean.getServiceAmount() != null) {
						rowData.add(bean.getServiceAmount().toString());
					}else {
						rowData.add("");
					}
					rowData.add(bean.getOrgName());
					//jd结算金额
					if(bean.getSettlePrice() != null&& 
							bean.getSettlePrice().compareTo(new BigDecimal(0)) == 1) {
						rowData.add(bean.getSettlePrice().toString());
					}else {
						rowData.add("");
					}
					
					// 数量
					if (bean.getVerificationQty() != null&&bean.getVerificationQty().intValue()>0) {
						rowData.add(bean.getVerificationQty().toString()); 
					} else {
						rowData.add("");
					}
					// The consistency cell is YES for 1. For 0 it is NO only when the JD
					// verification quantity is above zero, and blank otherwise. For example,
					// isConsistent 0 with verificationQty 2 gives NO, and isConsistent 0 with
					// verificationQty null gives an empty cell.
					int isConsistent = bean.getIsConsistent() == null ? 0 : Integer.valueOf(String.valueOf(bean.getIsConsistent()));
					if (isConsistent == 1) {
						rowData.add("YES");
					} else {
						if(isConsistent == 0&&bean.getVerificationQty() != null&&bean.getVerificationQty().intValue()>0) {
							rowData.add("NO");
						}else {
							rowData.add(""); 
						}
						
					}
					// 数量
					if (bean.getUnbilledQty() != null) {
						rowData.add(bean.getUnbilledQty().toString());
					} else {
						rowData.add("");
					}
					// 金额
					if (bean.getUnbilledAmount() != null) {
						rowData.add(bean.getUnbilledAmount().toString());
					} else {
						rowData.add("");
					}
					// 数量
					if (bean.getInvoiceQty() != null) {
						rowData.add(bean.getInvoiceQty().toString());
					} else {
						rowData.add("");
					}

					// 金额
					if (bean.getInvoiceAmount() != null) {
						rowData.add(bean.getInvoiceAmount().toString());
					} else {
						rowData.add("");
					}

					rowData.add(bean.getRemark());
					data0.add(rowData);
				}
				// Each row holds 21 cells in the same order as these 21 headers, so any column
				// added to the row must be added here at the same position.
				String[] headers = { "订单编号", "服务单号", "门店编码", "门店名称", "MARS是否结算", "安装状态", "开票状态",
						"订单生成时间", "核销时间", "安装时间", "产品数量", "结算价格", "JD结算机构", "JD结算价格", "JD核销数量",
						"是否一致", "已安装未开票产品数量", "已安装未开票金额", "已安装已开票产品数量", "已安装已开票金额", "备注" };
				ExcelUtils.downloadExcelfileNew("order-list-", "订单信息", data0, headers, request, response);
			} else {
				String[] headers = { "订单编号", "服务单号", "门店编码", "门店名称", "MARS是否结算", "安装状态", "开票状态",
						"订单生成时间", "核销时间", "安装时间", "产品数量", "结算价格", "JD结算机构", "JD结算价格", "JD核销数量",
						"是否一致", "已安装未开票产品数量", "已安装未开票金额", "已安装已开票产品数量", "已安装已开票金额", "备注" };
				ExcelUtils.downloadExcelfileNew("invoice-list-", "开票信息", data0, headers, request, response);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * jd中间报表-服务单明细报表
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping("/page/downloadServiceOrderJdDetail.do")
	public String downloadServiceOrderJdDetail(HttpServletRequest request, HttpServletResponse response) {
		// Line-item detail report: the same filters as the list search, including
		// verification-time bounds, producing one row per record from
		// selectAllByServiceOrderAndMapJdDetail with goods, fees, JD invoice figures and the
		// decrypted customer mobile.
		try {
			String omsOrderSn = StringUtils.trim(request.getParameter("omsOrderSn"));
			String serviceOrderSn = StringUtils.trim(request.getParameter("serviceOrderSn"));
			String shopCode = StringUtils.trim(request.getParameter("shopCode"));
			String shopName = StringUtils.trim(request.getParameter("shopName"));
			String timeFrom = StringUtils.trim(request.getParameter("timeFrom"));
			String timeTo = StringUtils.trim(request.getParameter("timeTo"));
			String storeNo = StringUtils.trim(request.getParameter("storeNo"));
			//安装状态筛选：0未安装  1已安装  2部分安装
			String isInstall = StringUtils.trim(request.getParameter("isInstall"));
			String isInvoice = StringUtils.trim(request.getParameter("isInvoice"));
			String orgCode = StringUtils.trim(request.getParameter("orgCode"));
			String orgName = StringUtils.trim(request.getParameter("orgName"));
			String orderTimeFrom = StringUtils.trim(request.getParameter("orderTimeFrom"));
			String orderTimeTo = StringUtils.trim(request.getParameter("orderTimeTo"));
			String isConsistentStr = StringUtils.trim(request.getParameter("isConsistent"));
			String verificationTimeFrom = StringUtils.trim(request.getParameter("verificationTimeFrom"));
			String verificationTimeTo = StringUtils.trim(request.getParameter("verificationTimeTo"));
			Map<String, Object> paramMap = new HashMap<String, Object>();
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

			if (StringUtils.isNotBlank(timeFrom)) {
				paramMap.put("timeFrom", timeFrom);
			}
			if (StringUtils.isNotBlank(timeTo)) {
				// The three upper time bounds get the end-of-day suffix, as in the list search.
				timeTo += " 23:59:59";
				paramMap.put("timeTo", timeTo);
			}
			if (StringUtils.isNotEmpty(storeNo)) {
				paramMap.put("storeNo", storeNo);
			}
			if (StringUtils.isNotEmpty(orgCode)) {
				paramMap.put("orgCode", orgCode);
			}
			if (StringUtils.isNotEmpty(orgName)) {
				paramMap.put("orgName", orgName);
			}
			if (StringUtils.isNotBlank(orderTimeFrom)) {
				paramMap.put("orderTimeFrom", orderTimeFrom);
			}
			if (StringUtils.isNotBlank(orderTimeTo)) {
				orderTimeTo += " 23:59:59";
				paramMap.put("orderTimeTo", orderTimeTo);
			}
			if (StringUtils.isNotBlank(isConsistentStr)) {
				paramMap.put("isConsistent", isConsistentStr);
			}
			if (StringUtils.isNotBlank(verificationTimeFrom)) {
				paramMap.put("verificationTimeFrom", verificationTimeFrom);
			}
			if (StringUtils.isNotBlank(verificationTimeTo)) {
				verificationTimeTo += " 23:59:59";
				paramMap.put("verificationTimeTo", verificationTimeTo);
			}
			if (StringUtils.isNotBlank(isInstall)) {
				String[] installArr = isInstall.split(",");
				List<String> installList = new ArrayList<String>();
				for (String str : installArr) {
					if ("0".equals(str)) {
						installList.add("0");
						installList.add("1");
					} else if ("1".equals(str)) {
						installList.add("2");
					} else if ("2".equals(str)) {
						installList.add("3");
					}
				}
				paramMap.put("isInstall", isInstall);
				paramMap.put("installList", installList);
			}
			if (StringUtils.isNotBlank(isInvoice)) {
				String[] invoiceArr = isInvoice.split(",");
				List<String> invoiceList = new ArrayList<String>();
				for (String str : invoiceArr) {
					if ("0".equals(str)) {
						invoiceList.add("0");
					} else if ("1".equals(str)) {
						invoiceList.add("1");
					} else if ("2".equals(str)) {
						invoiceList.add("2");
					}
				}
				paramMap.put("isInvoice", isInvoice);
				paramMap.put("invoiceList", invoiceList);
			}

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			List<List<String>> data0 = new ArrayList<List<String>>();
			List<ServiceOrderBean> resultStores = serviceOrderGoodsService.selectAllByServiceOrderAndMapJdDetail(paramMap);
			if (resultStores != null && resultStores.size() > 0) {
				// Reused across rows; each iteration overwrites it before it is added, so no value
				// carries over from the previous row.
				String mobile = "";
				for (ServiceOrderBean bean : resultStores) {
					List<String> rowData = new ArrayList<String>();
					rowData.add(bean.getOmsOrderSn());
					rowData.add(bean.getServiceOrderSn());
					rowData.add(bean.getShopCode());
					rowData.add(bean.getShopName());
					//判断是否结算单
					int installStatus = bean.getInstallStatus()==null?0:Integer.valueOf(String.valueOf(bean.getInstallStatus()));
					if(installStatus==2){
						rowData.add("是");
					}else{
						rowData.add("否");
					}
					//安装状态
					if(installStatus==2){
						// The installed label here reads 已安装/待结算, while the invoice report uses
						// 已安装 for the same status 2.
						rowData.add("已安装/待结算");
					}else if(installStatus==3){
						rowData.add("部分安装");
					}else{
						rowData.add("未安装");
					}
			        //开票状态  0未开票 1已开票 2部分开票
					int isInvoiceStatus = bean.getIsInvoice()==null?0:Integer.valueOf(String.valueOf(bean.getIsInvoice()));
					if (isInvoiceStatus == 1) {
						rowData.add("已开票");
					} else if (isInvoiceStatus == 2) {
						rowData.add("部分开票");
					} else {
						rowData.add("未开票");
					}
					if(bean.getClearTime() != null) {
						rowData.add(sdf.format(bean.getClearTime()));
					}else {
						rowData.add("");
					}
					if (bean.getVerificationTime() != null) {
						rowData.add(sdf.format(bean.getVerificationTime()));
					}else {
						rowData.add("");
					}
					
					// Installation time fills the column headed MARS结算时间 in this sheet.
					if (bean.getInstallationTime() != null) {
						rowData.add(bean.getInstallationTime().toString());
					}  else {  
						rowData.add("");
					}
					rowData.add(bean.getGoodsName());
					//产品数量
					if(bean.getQty() != null) {
						rowData.add(bean.getQty().toString());
					}else {
						rowData.add("");
					}
					
					//结算价格
					if(bean.getServiceAmount() != null) {
						rowData.add(bean.getServiceAmount().toString());
					}else {
						rowData.add("");
					}
					
					//明细服务费  服务单价*(商品数-退货数)
					if(bean.getServicePrice()!=null&&bean.getGoodsNumber()!=null) {
						// The line fee is the unit service price times the kept quantity (goods
						// minus returns). For example, 50.00 × (3 − 1) gives 100.00. The price's
						// own scale is kept, with no rounding applied.
						BigDecimal qty = new BigDecimal(bean.getGoodsNumber().shortValue()).subtract(new BigDecimal(bean.getReturnNumber().intValue()));
						BigDecimal servicePrice = bean.getServicePrice().multiply(qty);  
						rowData.add(servicePrice.toString());
					}else {
						rowData.add("");
					}
					//安装险费
					if(bean.getInsureAmount()!=null) {
						rowData.add(bean.getInsureAmount().toString());
					}else {
						rowData.add("");
					}
                    //JD结算机构
					rowData.add(bean.getOrgName());
					//JD核销数量
					if (bean.getVerificationQty() != null&&bean.getVerificationQty().intValue()>0) {
						rowData.add(bean.getVerificationQty().toString());
					} else {
						rowData.add("");
					}

					//jd结算价格
					if(bean.getSettlePrice() != null&& 
							bean.getSettlePrice().compareTo(new BigDecimal(0)) == 1) {
						rowData.add(bean.getSettlePrice().toString());
					}else {
						rowData.add("");
					}
					
					//JD已开票数量
					if (bean.getJdInvoiceQty() != null&& bean.getJdInvoiceQty().intValue()>0) {
						rowData.add(bean.getJdInvoiceQty().toString());
					} else {
						rowData.add("");
					}
					//JD已开票价格
					if(bean.getJdInvoiceAmount() != null&& 
							bean.getJdInvoiceAmount().compareTo(new BigDecimal(0)) == 1) {
						rowData.add(bean.getJdInvoiceAmount().toString());
					}else {
						rowData.add("");
					}
					
                    //是否一致
					int isConsistent = bean.getIsConsistent() == null ? 0 : Integer.valueOf(String.valueOf(bean.getIsConsistent()));
					if (isConsistent == 1) {
						rowData.add("YES");
					} else {
						if(isConsistent == 0&&bean.getVerificationQty() != null&&bean.getVerificationQty().intValue()>0) {
							rowData.add("NO");
						}else {
							rowData.add(""); 
						}
						
					}
					// 数量
					if (bean.getUnbilledQty() != null) {
						rowData.add(bean.getUnbilledQty().toString());
					} else {
						rowData.add("");
					}
					// 金额
					if (bean.getUnbilledAmount() != null) {
						rowData.add(bean.getUnbilledAmount().toString());
					} else {
						rowData.add("");
					}
					// 数量
					if (bean.getInvoiceQty() != null) {
						rowData.add(bean.getInvoiceQty().toString());
					} else {
						rowData.add("");
					}

					// 金额
					if (bean.getInvoiceAmount() != null) {
						rowData.add(bean.getInvoiceAmount().toString());
					} else {
						rowData.add("");
					}

					//手机号码
					mobile = StringUtils.isNotBlank(bean.getMobile())?DES.decryptIt(bean.getMobile()):"";
					rowData.add(mobile);
					// 车牌号
					rowData.add(bean.getPlateNumber());

					rowData.add(bean.getRemark());
					data0.add(rowData);
				}
				// Each row holds 28 cells matching these 28 headers in order.
				String[] headers = { "订单编号", "服务单号", "门店编码", "门店名称", "MARS是否结算", "安装状态", "开票状态",
						"订单生成时间", "核销时间","MARS结算时间","商品名称","产品数量", "结算价格", "明细服务费", "安装险费","JD结算机构","JD核销数量",
						"JD结算价格", "JD已开票数量","JD已开票价格","是否一致","已安装未开票产品数量","已安装未开票金额","已安装已开票产品数量","已安装已开票金额", "手机号","车牌号","备注" };
				// Unlike the invoice report, an empty result writes no file at all.
				ExcelUtils.downloadExcelfileNew("jd-service-order-detail-", "京东自营服务单明细", data0, headers, request, response);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 跳转到导入京东结算单页面
	 * 
	 * @param request
	 * @param response
	 */
	@RequestMapping("/page/importOrderJd.do")
	public ModelAndView importCommonLib(HttpServletRequest request, HttpServletResponse response) {
		ModelAndView returnView = new ModelAndView();
		returnView.setViewName(getOrderJdView("importOrder"));
		return returnView;
	}

	/**
	 * 导入京东结算单 excel
	 */
	@RequestMapping("/page/doImportQuickStarOrderExcelOrderJd.do")
	public void doImportQuickStarOrderExcelOrderJd(HttpServletRequest request, HttpServletResponse response) {
		// Any exception in reading the upload or in the child method, including a malformed price
		// in the sheet, is answered with code 1 and the no-content message.
		Map<String, String> errorMap = new HashMap<String, String>();
		try {
			MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
			// The inherited multipart handler runs first; the sheet is then read from the form
			// field infoExcel.
			doMultipartHttpServletRequest(multipartRequest, errorMap, request, response);
			MultipartFile file = multipartRequest.getFile("infoExcel");
			doImportQuickStarOrderExcelOrderJdChild(errorMap, file, multipartRequest, response);
		} catch (Exception e) {
			toResponseFunction(1, "Excel没有需要导入内容", errorMap, response);
		}
	}

	/**
	 * 解析并保存导入的京东结算单明细
	 * 
	 * @param errorMap
	 * @param file
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void doImportQuickStarOrderExcelOrderJdChild(Map<String, String> errorMap, MultipartFile file,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Validates every row of an uploaded JD settlement sheet, then either writes all rows
		// (updating stored keys, inserting new ones) and starts reconciliation, or writes nothing
		// and returns an error workbook with a reason per row.
		ServiceOrderSettleJd serviceOrderSettleJd = null;// 结算单明细
		List<Object[]> modelsList = new ArrayList<Object[]>();
		modelsList = ExcelUtils.resolveExcelFile(file);

		// Lists of more than 5001 rows are rejected before any lookup or write.
		if (modelsList != null && modelsList.size() > 5001) {
			toResponseFunction(1, "一次性导入不超过5000条记录", errorMap, response);
			return;
		}
		List<ServiceOrderSettleJd> deleteServiceOrderSettleJdList = new ArrayList<ServiceOrderSettleJd>();
		List<ServiceOrderSettleJd> serviceOrderSettleJdList = new ArrayList<ServiceOrderSettleJd>();
		Object[] models = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Map<String, String> orgMap = new HashMap<String, String>();
		SettleOrg paraBean = new SettleOrg();
		// Maps settlement org name to code over all orgs; only the names are checked below, and if
		// two orgs share a name the later code wins.
		List<SettleOrg> settleOrgList = settleOrgService.selectByList(paraBean);
		for (SettleOrg settleOrg : settleOrgList) {
			orgMap.put(settleOrg.getOrgName(), settleOrg.getOrgCode());
		}
		
		Map<String, String> settleMap = new HashMap<String, String>();
		Map<String, Object> pageParam = new HashMap<String, Object>();
		// Preloads every stored omsOrderSn_validationCode key, page by page, to decide later
		// between update and insert.
		int totalRecord = serviceOrderSettleJdService.selectServiceOrderSettleJdCntByParams(pageParam);
		if (totalRecord > 0) {
			// Ceiling division of the count by PER_PAGE. For 12001 records, 12001 % 5000 is 2001,
			// so maxPage is 12001 / 5000 + 1 = 3, with startNum 0, 5000 and 10000.
			int maxPage = totalRecord % PER_PAGE == 0 ? totalRecord / PER_PAGE : totalRecord / PER_PAGE + 1; //总页数
			for (int i = 1; i <= maxPage; i++) {
				pageParam.put("startNum", ((i - 1) * PER_PAGE));
				pageParam.put("perPageRecord", PER_PAGE);
				List<ServiceOrderSettleJd> settleList = serviceOrderSettleJdService.selectServiceOrderSettleJdListByParams(pageParam);
				if (settleList != null && settleList.size() > 0) {
					for (ServiceOrderSettleJd tmp : settleList) {
						settleMap.put(tmp.getOmsOrderSn()+"_"+tmp.getValidationCode(),tmp.getOmsOrderSn()+"_"+tmp.getValidationCode());
					}
				}
			}
		}
		
		// Set to false by any bad row and never reset, so one unknown org or one duplicate key
		// blocks the whole file.
		boolean flag = true;
		Map<String, String> settleDetailMap = new HashMap<String, String>();
		for (int i = 0; i < modelsList.size(); i++) {
			models = modelsList.get(i);
			// Fixed column order: 0 validation code, 1 order number, 2 SKU, 3 service item, 4
			// settle price, 5 store, 6 order time, 7 validation time, 8 provider, 9 org name.
			String validationCode = models[0] == null ? "" : models[0].toString().trim();     //核销单号	
			String omsOrderSn = models[1] == null ? "" : models[1].toString().trim();         //订单编号	
			String sku = models[2] == null ? "" : models[2].toString().trim();                //实物SKU	
			String serviceItem = models[3] == null ? "" : models[3].toString().trim();        //服务项目	
			String settlePrice = models[4] == null ? "" : models[4].toString().trim();        //结算价格	
			String storeName = models[5] == null ? "" : models[5].toString().trim();       	  //核销门店
			String addTime = models[6] == null ? "" : models[6].toString().trim();     	      //下单时间	
			String validationTime = models[7] == null ? "" : models[7].toString().trim(); 	  //核销时间	
			String provider = models[8] == null ? "" : models[8].toString().trim();           //服务商	
			String orgName = models[9] == null ? "" : models[9].toString().trim();            //订单机构
			StringBuffer failReason = new StringBuffer();

			// A row is used only when both order number and validation code are non-empty after
			// trimming; rows missing either are skipped without a reason and do not appear in the
			// error file.
			if ((!StringUtils.isBlank(omsOrderSn)||
					!StringUtils.isBlank(validationCode))
					&& StringUtils.isNotEmpty(omsOrderSn)
					&& StringUtils.isNotEmpty(validationCode)) {
				if (!orgMap.containsKey(orgName)) {
					flag = false;
					if (failReason.length() > 0) {
						failReason.append(";");
					}
					failReason.append("导入的结算机构名称不存在");
				}
				// Duplicates are checked only within this upload. The first occurrence of a key
				// passes, and each later one is flagged but still kept so it can appear in the
				// error file.
				if (settleDetailMap.containsKey(omsOrderSn+"_"+validationCode)) {
					flag = false;
					if (failReason.length() > 0) {
						failReason.append(";");
					}
					failReason.append("订单号、核销号重复");
				}
				settleDetailMap.put(omsOrderSn+"_"+validationCode,omsOrderSn+"_"+validationCode);
				ServiceOrderSettleJd param = new ServiceOrderSettleJd();
				// 订单号、核销号存在更新否则插入
				param.setOmsOrderSn(omsOrderSn);
				param.setValidationCode(validationCode);    

				serviceOrderSettleJd = new ServiceOrderSettleJd();
				serviceOrderSettleJd.setValidationCode(validationCode);      // * 核销单号   
				serviceOrderSettleJd.setOmsOrderSn(omsOrderSn);              // * 订单编号
				serviceOrderSettleJd.setSku(sku);                            // * 实物SKU
				serviceOrderSettleJd.setServiceItem(serviceItem);            // * 服务项目
				// new BigDecimal throws on a non-numeric price; that exception leaves this method
				// and the caller replies with the generic failure.
				if(StringUtils.isNotEmpty(settlePrice)){                                  
					serviceOrderSettleJd.setSettlePrice(new BigDecimal(settlePrice));          // * 结算价格
				}
				serviceOrderSettleJd.setStoreName(storeName);                // * 核销门店
				if(StringUtils.isNotEmpty(addTime)){                   
					// A time that does not match yyyy-MM-dd HH:mm:ss is ignored, and the field
					// stays null instead of failing the row.
					try {
						serviceOrderSettleJd.setAddTime(sdf.parse(addTime));      // * 下单时间
					} catch (Exception e) {
					}	
				}
				if(StringUtils.isNotEmpty(validationTime)){                                            
					try {
						serviceOrderSettleJd.setValidationTime(sdf.parse(validationTime));   // * 核销时间
					} catch (Exception e) {
					}
				}
				serviceOrderSettleJd.setProvider(provider);                  // * 服务商
				serviceOrderSettleJd.setOrgName(orgName);                    // * 订单机构
				serviceOrderSettleJd.setCreateDate(new Date());              // * 创建时间
				serviceOrderSettleJd.setCreateName("");                      // * 创建人
				serviceOrderSettleJd.setLastUpdateDate(new Date());          // * 修改时间
				serviceOrderSettleJd.setLastUpdateName("");                  // * 修改人
				// Reasons are joined with semicolons, so a row failing both checks carries
				// 导入的结算机构名称不存在;订单号、核销号重复 in its remark.
				serviceOrderSettleJd.setRemark(failReason.toString());                 // * 备注
				// Keys already stored go to the update list and new keys to the insert list.
				if (settleMap.containsKey(omsOrderSn+"_"+validationCode)) {
					//更新
					deleteServiceOrderSettleJdList.add(serviceOrderSettleJd);
				} else {
					serviceOrderSettleJdList.add(serviceOrderSettleJd);
				}
			}
		}

		if (flag) {
			if(deleteServiceOrderSettleJdList != null && deleteServiceOrderSettleJdList.size()>0){
			if (null != deleteServiceOrderSettleJdList && deleteServiceOrderSettleJdList.size() > 0) {
				// Writes in chunks of 500. For 1234 rows, part is 2: two batches of 500 each,
				// taken from the front of the list and then cleared, then one final call for the
				// 234 left. For exactly 1000 rows the list is empty after the loop and no extra
				// call is made.
				int pointsDataLimit = 500; // 限制条数
				Integer size = deleteServiceOrderSettleJdList.size();
				if (pointsDataLimit < size) {
					int part = size / pointsDataLimit;
					System.out.println("共有 ： " + size + "条，！ 分为 ：" + part + "批");
					for (int i = 0; i < part; i++) {
						List<ServiceOrderSettleJd> listPage = deleteServiceOrderSettleJdList.subList(0, pointsDataLimit);
						serviceOrderSettleJdService.updateBatchList(listPage);
						// Pauses 300 ms between batches; the calling request waits for the whole
						// write.
						Thread.sleep(300);
						// Clearing the subList view removes those rows from the backing list, so
						// the next subList(0, 500) takes the next batch; the list is left emptied.
						deleteServiceOrderSettleJdList.subList(0, pointsDataLimit).clear();
					}
					if (!deleteServiceOrderSettleJdList.isEmpty()) {
						serviceOrderSettleJdService.updateBatchList(deleteServiceOrderSettleJdList);
					}
				} else {
					serviceOrderSettleJdService.updateBatchList(deleteServiceOrderSettleJdList);
				}
			}
			}
			
			
			if(serviceOrderSettleJdList != null && serviceOrderSettleJdList.size()>0){
			if (null != serviceOrderSettleJdList && serviceOrderSettleJdList.size() > 0) {
				int pointsDataLimit = 500; // 限制条数
				Integer size = serviceOrderSettleJdList.size();
				if (pointsDataLimit < size) {
					int part = size / pointsDataLimit;
					System.out.println("共有 ： " + size + "条，！ 分为 ：" + part + "批");
					for (int i = 0; i < part; i++) {
						List<ServiceOrderSettleJd> listPage = serviceOrderSettleJdList.subList(0, pointsDataLimit);
						serviceOrderSettleJdService.insertBatch(listPage);
						Thread.sleep(300);
						serviceOrderSettleJdList.subList(0, pointsDataLimit).clear();
					}
					if (!serviceOrderSettleJdList.isEmpty()) {
						serviceOrderSettleJdService.insertBatch(serviceOrderSettleJdList);
					}
				} else {
					serviceOrderSettleJdService.insertBatch(serviceOrderSettleJdList);
				}
			}
			}
			
			// Starts reconciliation after both writes; the success reply tells the user to check
			// back in ten minutes.
			jdThread.run();
		} else {
			// Failure path: nothing has been written to the settlement tables at this point.
			if (modelsList != null && modelsList.size() > 0) {
				SimpleDateFormat sFormat = new SimpleDateFormat("yyyyMMddHHmmss");
				String fileName = "A.Otemplate" + sFormat.format(new Date()) + ".xls";
				// The error file is built from the insert list, so it contains the rows whose key
				// was not already stored, each with its remark.
				List<Map<String, Object>> details = listToMap(serviceOrderSettleJdList);
				String[] columnNames = { "核销单号", "订单编号", "实物SKU", "服务项目", "结算价格", "核销门店", "下单时间", "核销时间",
						"服务商", "订单机构", "备注" };
				String[] keys = { "validationCode", "omsOrderSn", "sku", "serviceItem", "settlePrice", "storeName",
						"addTime", "validationTime", "provider", "orgName", "remark" };
				// Files go to retailReturnTemp under the web application's real root, which
				// downloadErrorInfo reads from; the folder is created on first use.
				String filePath = request.getSession().getServletContext().getRealPath("/");
				filePath = filePath + "retailReturnTemp/";
				File f = new File(filePath);
				if (!f.exists()) {
					f.mkdirs();
				}
				FileOutputStream os = new FileOutputStream(filePath + fileName);
				try {
					ExcelUtil.createWorkBook(details, keys, columnNames).write(os);
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					os.close();
				}
				// The generated name is returned to the client, which sends it back to
				// downloadErrorInfo to fetch the workbook.
				errorMap.put("fileName", fileName);
			}
			errorMap.put("success", "false");
			errorMap.put("msg", "导入失败!");
			toResponseFunction(1, "导入失败!", errorMap, response);
			return;
		}
		toResponseFunction(0, "导入成功，正在对账，10分钟后查看!", errorMap, response);
	}

	/**
	 * 导出错误数据
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping("/page/downloadErrorInfo")
	public void downloadErrorInfo(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Streams a workbook written by the import's failure path, looked up by the fileName the
		// import returned.
		try {
			String fileName = request.getParameter("fileName");
			String filePath = request.getSession().getServletContext().getRealPath("/");
			filePath = filePath + "retailReturnTemp/";
			// 只取文件名部分，防止越出临时目录
			String safeName = fileName == null ? null : new File(fileName).getName();
			String realPath = filePath + safeName;
			// 得到下载文件的输入流
			InputStream inStream = new FileInputStream(realPath);
			try {
			response.reset();
			response.setContentType("application/vnd.ms-excel;charset=utf-8");
			// The header uses the requested name URL-encoded as UTF-8, while the file is opened
			// through the directory-stripped name.
			response.addHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8"));
			// Copies in 100-byte reads straight to the response until read signals end of stream.
			byte[] b = new byte[100];
			int len;
			while ((len = inStream.read(b)) > 0)
				response.getOutputStream().write(b, 0, len);
			} finally {
				inStream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将结算单明细转换为导出用的 Map 列表，第一项为工作表名
	 * 
	 * @param details
	 * @return
	 */
	private List<Map<String, Object>> listToMap(List<ServiceOrderSettleJd> details) {
		// Converts settlement rows into key-to-value maps for ExcelUtil.createWorkBook. The keys
		// must match the keys array passed alongside in the import's failure path.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		List<Map<String, Object>> listmap = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("sheetName", "结算单明细");
		listmap.add(map);
		for (ServiceOrderSettleJd detail : details) {
			Map<String, Object> mapValue = new HashMap<String, Object>();
			mapValue.put("validationCode", detail.getValidationCode());         //核销单号
			mapValue.put("omsOrderSn", detail.getOmsOrderSn());                 //订单编号
			mapValue.put("sku", detail.getSku());                               //实物SKU
			mapValue.put("serviceItem", detail.getServiceItem());               //服务项目
			mapValue.put("settlePrice", detail.getSettlePrice());                //结算价格
			mapValue.put("storeName", detail.getStoreName());                   //核销门店
			// Null dates become empty strings, and set dates are formatted yyyy-MM-dd HH:mm:ss,
			// the same pattern the import parses.
			if (detail.getAddTime() != null) {
				mapValue.put("addTime", sdf.format(detail.getAddTime()));          //下单时间
			}else{
				mapValue.put("addTime", "");          //下单时间
			}
			if (detail.getValidationTime() != null) {
				mapValue.put("validationTime", sdf.format(detail.getValidationTime()));      //核销时间
			}else{
				mapValue.put("validationTime", "");      //核销时间
			}
			mapValue.put("provider", detail.getProvider());                      //服务商
			mapValue.put("orgName", detail.getOrgName());                          //订单机构
			mapValue.put("remark", detail.getRemark());                         //备注
			listmap.add(mapValue);
		}
		return listmap;
	}
	
	
	/*--------------------------------------修改结算单----------------------------------------*/
	/**
	 * 跳转至修改结算单
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping("/page/editOrder.do")
	public ModelAndView toEditServiceCostPage(HttpServletRequest request, HttpServletResponse response) {
		ModelAndView returnView = new ModelAndView();
		String id = StringUtils.trim(request.getParameter("id"));
		// A missing or non-integer id opens the edit page with no id or remark.
		if (StringUtils.isBlank(id) || !RegExpValidator.IsIntNumber(id)) {
			returnView.setViewName(getOrderJdView("editOrder"));
			return returnView;
		}
		// The numeric id is an OMS order number, used to load the order and show its current
		// remark.
		ServiceOrderBean serviceOrderBean = serviceOrderService.selectOmsOrderSnBySn(id);
		returnView.addObject("id", id);
		
		String remark = serviceOrderBean.getRemark();
		if(StringUtils.isNotEmpty(remark)) {
			// Line breaks in the remark are turned into <br/> for the HTML page; a CRLF pair is
			// replaced as one break because \r\n is tried first.
			String str = "(\r\n|\r|\n|\n\r)";
			Pattern pn = Pattern.compile(str);
			Matcher m = pn.matcher(remark);
			if (m.find()) {
				remark = m.replaceAll("<br/>");
			}
		}
		returnView.addObject("remark", remark);
		returnView.setViewName(getOrderJdView("editOrder"));
		return returnView;
	}

	/**
	 * 修改结算单金额-- 备注
	 * @param request
	 * @param response
	 */
	@RequestMapping("/page/updateOrder.do")
	public void updateOrder(HttpServletRequest request, HttpServletResponse response) {
		// The user comes from UserStore, falling back to the session attribute LOGIN_USER_NAME.
		AuthUserBean user_data = UserStore.get(request);
		if (user_data == null) {
			user_data = (AuthUserBean) request.getSession().getAttribute("LOGIN_USER_NAME");
		}
		Map<String, Object> resultBean = new HashMap<String, Object>();
		// id is the OMS order number; serviceAmount is optional, and when absent only the remark
		// is changed.
		String id = request.getParameter("id");
		String serviceAmount = request.getParameter("serviceAmount");
		String remark = request.getParameter("remark");

		ServiceOrderBean serviceOrderBean = new ServiceOrderBean();
		serviceOrderBean.setOmsOrderSn(id); // 订单编号
		if(StringUtils.isNotEmpty(serviceAmount)) {
		// new BigDecimal throws on a non-numeric amount, before any check or update.
		serviceOrderBean.setServiceAmount(new BigDecimal(serviceAmount));// 服务费用
		}
		serviceOrderBean.setLastUpdateName(user_data.getUserName()); // 处理人
		serviceOrderBean.setRemark(remark); // 备注
		// 修改结算单金额
		ServiceOrderBean tmpServiceOrder = null;
		// An amount change is refused when the order's isInvoice is 1 or when selectInvoiceAmount
		// returns false; a remark-only edit skips both checks.
		if(StringUtils.isNotEmpty(serviceAmount)) {
			tmpServiceOrder = serviceOrderService.selectOmsOrderSnBySn(id);
			//是否已开票    1是  0否
			String isInvoice = tmpServiceOrder.getIsInvoice().toString();
			if ("1".equals(isInvoice)) {
				resultBean.put("isOk", 1);
				resultBean.put("msg", "已开票不能修改金额");
				AjaxUtil.writeString2Front(response, resultBean);
				return;
			}
			boolean invoiceFlag = serviceOrderService.selectInvoiceAmount(id);
			if (!invoiceFlag) {
				resultBean.put("isOk", 1);
				resultBean.put("msg", "结算单已开票不能修改金额");
				AjaxUtil.writeString2Front(response, resultBean);
				return;
			}
		}
		
		// The order is updated before the settlement job runs; when an amount is given, the job's
		// result replaces this update's result in flag.
		boolean flag = serviceOrderJdService.updateByServiceOrderBeanJd(serviceOrderBean);
		String actionNote = serviceOrderBean.getRemark();
		
		if(StringUtils.isNotEmpty(serviceAmount)) {
			// With an amount change the log note is old-new, so changing 120.00 to 150 logs
			// 120.00-150; otherwise the note is the new remark.
			actionNote = tmpServiceOrder.getServiceAmount()+"-"+serviceAmount;
		}
		if(StringUtils.isNotEmpty(serviceAmount)) {
		// Recomputes the local monthly settlement for this order using its installation time, then
		// runs jdThread.debit for the same order number.
		flag = settlementLocalMonthJdJob.work(id, tmpServiceOrder.getInstallationTime(), user_data.getUserName());
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("omsOrderSn", id);
		jdThread.debit(paramMap);
		}
		
		// The action log is written only when the final flag is true.
		if (flag) {
			// 记录操作
			actionLogService.insertLog(user_data.getUserName(), id, "JD_AMOUNT", "修改结算单金额/备注成功", "1",
					"", actionNote, "1", "0", "0");
			resultBean.put("isOk", 0);
			resultBean.put("msg", "修改商家信息成功");
		} else {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "修改商家信息失败");
		}
		AjaxUtil.writeString2Front(response, resultBean);
	}

	/**
	 * 服务单详情
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping("/page/toServiceOrderDetail.do")
	public ModelAndView toServiceOrderDetail(HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		ModelAndView returnView = new ModelAndView();
		String omsOrderSn = StringUtils.trim(request.getParameter("omsOrderSn"));
		// Looks the order up by OMS number and takes the service order number for the page from
		// the stored record.
		ServiceOrderBean result =serviceOrderService.selectOmsOrderSnBySn(omsOrderSn);
		returnView.addObject("result_bean", result);
		returnView.addObject("omsOrderSn", omsOrderSn);
		returnView.addObject("serviceOrderSn", result.getServiceOrderSn());
		returnView.setViewName(getOrderJdView("serviceOrderDetail"));
		return returnView;
	}
	
	/**
	 * 服务单详情-结算单
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping("/page/toServiceOrderDetailSettle.do")
	public ModelAndView toServiceOrderDetailSettle(HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		ModelAndView returnView = new ModelAndView();
		String omsOrderSn = StringUtils.trim(request.getParameter("omsOrderSn"));
		// Same lookup as the detail page, rendered with the settlement-tab view.
		ServiceOrderBean result =serviceOrderService.selectOmsOrderSnBySn(omsOrderSn);
		returnView.addObject("result_bean", result);
		returnView.addObject("omsOrderSn", omsOrderSn);
		returnView.addObject("serviceOrderSn", result.getServiceOrderSn());
		returnView.setViewName(getOrderJdView("serviceOrderDetailSettle"));
		return returnView;
	}
	
	/**
	 * 查找结算单明细信息
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping("/page/doSearchServiceOrderSettle.do")
	public void doSearchServiceOrderSettle(HttpServletRequest request, HttpServletResponse response) throws Exception {
		Map<String, Object> resultBean = new HashMap<String, Object>();
		ServiceOrderSettleJd paraBean = new ServiceOrderSettleJd();
		String omsOrderSn = request.getParameter("omsOrderSn");
		String curPage = StringUtils.trim(request.getParameter("cur_page"));
		String pageSize = StringUtils.trim(request.getParameter("page_size"));
		paraBean.setOmsOrderSn(omsOrderSn);
		paraBean.setCurrent_page(NumberUtils.toInt(curPage));
		paraBean.setPage_size(NumberUtils.toInt(pageSize));
		// Pages stored JD settlement lines for one OMS order; missing or bad paging values arrive
		// as 0 through NumberUtils.toInt.
		Pages<ServiceOrderSettleJd> result = serviceOrderSettleJdService.getServiceOrderSettleByPara(paraBean);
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
	
	

	/**
	 * 开票确认
	 * 
	 * @param request
	 * @param response
	 */
	@RequestMapping("/page/orderInvoice.do")
	public void orderInvoice(HttpServletRequest request, HttpServletResponse response) {
		// Marks a set of service orders as invoiced (isInvoice 1) in one batch and records the
		// current user as the last updater.
		String userName = getUserName(request);
		Map<String, Object> resultBean = new HashMap<String, Object>();
		
		List<ServiceOrderBean> list = new ArrayList<ServiceOrderBean>();
		ServiceOrderBean serviceOrderBean = null;
		String ids = request.getParameter("ids");
		if (StringUtils.isNotEmpty(ids)) {
			// ids is comma-separated service ids, so 12,15 builds two update beans. Long.valueOf
			// throws on a non-numeric id before any update; an empty ids sends an empty list to
			// the batch update.
			String[] settleIds = ids.split(",");
			for (String id : settleIds) {
				serviceOrderBean = new ServiceOrderBean();
				serviceOrderBean.setServiceId(Long.valueOf(id));
				serviceOrderBean.setIsInvoice((byte)1);
				serviceOrderBean.setLastUpdateName(userName);
				list.add(serviceOrderBean);
			}
		}
		
		boolean flag = serviceOrderJdService.updateBatchServiceOrderJd(list);
		if (flag) {
			resultBean.put("isOk", 0);
			resultBean.put("msg", "开票成功");
		} else {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "开票失败");
		}
		AjaxUtil.writeStringDateFormat2Front(response, resultBean, "yyyy-MM-dd HH:mm:ss");
	}
	
	/**
	 * 按查询条件对不一致的服务单调用 debit 处理
	 */
	@RequestMapping("/page/debit.do")
	public void debit(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Collects the list filters and calls serviceOrderJdService.debit for the matching orders.
		Map<String, Object> resultBean = new HashMap<String, Object>();
		Map<String, Object> paramMap = new HashMap<String, Object>();
		String omsOrderSn = StringUtils.trim(request.getParameter("omsOrderSn"));
		String serviceOrderSn = StringUtils.trim(request.getParameter("serviceOrderSn"));
		String shopCode = StringUtils.trim(request.getParameter("shopCode"));
		String shopName = StringUtils.trim(request.getParameter("shopName"));
		String orgCode = StringUtils.trim(request.getParameter("orgCode"));
		String orgName = StringUtils.trim(request.getParameter("orgName"));
		String timeFrom = StringUtils.trim(request.getParameter("timeFrom"));
		String timeTo = StringUtils.trim(request.getParameter("timeTo"));
		String storeNo = StringUtils.trim(request.getParameter("storeNo"));
		String isInstall = StringUtils.trim(request.getParameter("isInstall"));
		String isInvoice = StringUtils.trim(request.getParameter("isInvoice"));
		String orderTimeFrom = StringUtils.trim(request.getParameter("orderTimeFrom"));
		String orderTimeTo = StringUtils.trim(request.getParameter("orderTimeTo"));
		String isConsistent =StringUtils.trim(request.getParameter("isConsistent"));
		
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
		if (StringUtils.isNotBlank(isInstall)) {
			paramMap.put("isInstall", isInstall);
		}
		if (StringUtils.isNotBlank(isInvoice)) {
			paramMap.put("isInvoice", isInvoice);
		}
		if (StringUtils.isNotBlank(timeFrom)) {
			paramMap.put("timeFrom", timeFrom);
		}
		if (StringUtils.isNotBlank(timeTo)) {
			paramMap.put("timeTo", timeTo);
		}
		if (StringUtils.isNotEmpty(storeNo)) {
			paramMap.put("storeNo", storeNo);
		}
		if (StringUtils.isNotEmpty(orgCode)) {
			paramMap.put("orgCode", orgCode);
		}
		if (StringUtils.isNotEmpty(orgName)) {
			paramMap.put("orgName", orgName);
		}
		if (StringUtils.isNotBlank(orderTimeFrom)) {
			paramMap.put("orderTimeFrom", orderTimeFrom);
		}
		if (StringUtils.isNotBlank(orderTimeTo)) {
			paramMap.put("orderTimeTo", orderTimeTo);
		}
		if (StringUtils.isNotBlank(isConsistent)) {
			paramMap.put("isConsistent", isConsistent);
		}
		// isConsistent is always forced to 0 here, replacing whatever the request sent, so only
		// orders marked inconsistent are processed.
		paramMap.put("isConsistent", "0");
		boolean result = serviceOrderJdService.debit(paramMap);
		if (result) {
			resultBean.put("isOk", 0);
			resultBean.put("msg", "查询信息成功");
			resultBean.put("result", result);
		} else {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "查询信息为空");
		}
		AjaxUtil.writeStringDateFormat2Front(response, resultBean, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 对账
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping("/page/invoice.do")
	public void invoice(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Collects the list filters and starts reconciliation through serviceOrderJdService.run.
		Map<String, Object> resultBean = new HashMap<String, Object>();
		Map<String, Object> paramMap = new HashMap<String, Object>();
		String omsOrderSn = StringUtils.trim(request.getParameter("omsOrderSn"));
		String serviceOrderSn = StringUtils.trim(request.getParameter("serviceOrderSn"));
		String shopCode = StringUtils.trim(request.getParameter("shopCode"));
		String shopName = StringUtils.trim(request.getParameter("shopName"));
		
		String orgCode = StringUtils.trim(request.getParameter("orgCode"));
		String orgName = StringUtils.trim(request.getParameter("orgName"));
		
		String timeFrom = StringUtils.trim(request.getParameter("timeFrom"));
		String timeTo = StringUtils.trim(request.getParameter("timeTo"));
		String storeNo = StringUtils.trim(request.getParameter("storeNo"));
		String isInstall = StringUtils.trim(request.getParameter("isInstall"));
		String isInvoice = StringUtils.trim(request.getParameter("isInvoice"));
		String orderTimeFrom = StringUtils.trim(request.getParameter("orderTimeFrom"));
		String orderTimeTo = StringUtils.trim(request.getParameter("orderTimeTo"));
		String isConsistent =StringUtils.trim(request.getParameter("isConsistent"));
		String verificationTimeFrom = StringUtils.trim(request.getParameter("verificationTimeFrom"));
		String verificationTimeTo = StringUtils.trim(request.getParameter("verificationTimeTo"));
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
		if (StringUtils.isNotBlank(isInstall)) {
			paramMap.put("isInstall", isInstall);
		}
		if (StringUtils.isNotBlank(timeFrom)) {
			paramMap.put("timeFrom", timeFrom);
		}
		if (StringUtils.isNotBlank(timeTo)) {
			paramMap.put("timeTo", timeTo);
		}
		if (StringUtils.isNotEmpty(storeNo)) {
			paramMap.put("storeNo", storeNo);
		}
		if (StringUtils.isNotEmpty(orgCode)) {
			paramMap.put("orgCode", orgCode);
		}
		if (StringUtils.isNotEmpty(orgName)) {
			paramMap.put("orgName", orgName);
		}
		if (StringUtils.isNotBlank(orderTimeFrom)) {
			paramMap.put("orderTimeFrom", orderTimeFrom);
		}
		if (StringUtils.isNotBlank(orderTimeTo)) {
			paramMap.put("orderTimeTo", orderTimeTo);
		}
		if (StringUtils.isNotEmpty(verificationTimeFrom)) {
			paramMap.put("verificationTimeFrom", verificationTimeFrom);
		}
		if (StringUtils.isNotEmpty(verificationTimeTo)) {
			paramMap.put("verificationTimeTo", verificationTimeTo);
		}
		if (StringUtils.isNotBlank(isConsistent)) {
			paramMap.put("isConsistent", isConsistent);
		}
		// The reply is isOk 0 whatever run does; any exception it throws leaves the method instead
		// of producing a reply.
		serviceOrderJdService.run(paramMap);
		resultBean.put("isOk", 0);
		resultBean.put("msg", "查询信息成功");
		AjaxUtil.writeStringDateFormat2Front(response, resultBean, "yyyy-MM-dd HH:mm:ss");
	}
	
	
	
	
	@RequestMapping("/page/editReturnOrder.do")
	public ModelAndView editReturnOrder(HttpServletRequest request, HttpServletResponse response) {
		// Opens the partial-return page; the id is passed on only when it is a valid integer.
		ModelAndView returnView = new ModelAndView();
		String id = StringUtils.trim(request.getParameter("id"));
		if (StringUtils.isBlank(id) || !RegExpValidator.IsIntNumber(id)) {
			returnView.setViewName(getOrderJdView("editReturnOrder"));
			return returnView;
		}
		returnView.addObject("id", id);
		returnView.setViewName(getOrderJdView("editReturnOrder"));
		return returnView;
	}
	
	@RequestMapping("/page/doSearchReturnOrderGoods.do")
	public void doSearchReturnOrderGoods(HttpServletRequest request, HttpServletResponse response) throws Exception {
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
		// The service receives only the OMS number filter, and the result list is returned whole.
		List<ServiceOrderGoodsBean> list = serviceOrderJdService.selectReturnByServiceOrderGoodsJd(paramMap);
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
	
	
	/**
	 * 部分退货
	 * 
	 * @param request
	 * @param response
	 */
	@RequestMapping("/page/updateReturnOrder.do")
	public void updateReturnOrder(HttpServletRequest request, HttpServletResponse response) {
		// Records a returned quantity for an order's goods. It rejects the request when verified
		// plus returned would exceed the goods count, and otherwise rewrites the service fee and
		// platform quantity. When verified plus returned equals the goods count, it marks the
		// order verified, sending the result to MARS unless the log shows that was already done.
		AuthUserBean user_data = UserStore.get(request);
		if (user_data == null) {
			user_data = (AuthUserBean) request.getSession().getAttribute("LOGIN_USER_NAME");
		}
		Map<String, Object> resultBean = new HashMap<String, Object>();
		String id = request.getParameter("id");
		String returnNumberStr = request.getParameter("returnNumber");
		
		if(StringUtils.isEmpty(returnNumberStr)) {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "请输入有效退货数");
			AjaxUtil.writeString2Front(response, resultBean);
			return;
		}
		
		// isNumeric accepts positive integers without a leading zero, so 3 passes and 0, 05 and -1
		// are rejected. A value too large for int passes the pattern but makes Integer.valueOf
		// below throw.
		if (!isNumeric(returnNumberStr)) {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "请输入有效退货数");
			AjaxUtil.writeString2Front(response, resultBean);
			return;
		}
		
		int returnNumber = Integer.valueOf(returnNumberStr);

		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("omsOrderSn", id);
		List<ServiceOrderGoodsBean> list = serviceOrderJdService.selectReturnByServiceOrderGoodsJd(paramMap);
		// Only the first goods row of the order is used for the counts and the unit service price.
		ServiceOrderGoodsBean serviceOrderGoodsBean = list.get(0);
		int codeNumber = serviceOrderGoodsBean.getCodeNumber();
		int goodsNumber = serviceOrderGoodsBean.getGoodsNumber().intValue();
		// codeNumber is the quantity already verified. With 5 goods and 3 verified, returning 3
		// gives 6 > 5 and is refused.
		if ((returnNumber + codeNumber) > goodsNumber) {// 已核销总数加退货总数不能大于商品总数
			resultBean.put("isOk", 1);
			resultBean.put("msg", "已核销总数加退货总数不能大于商品总数");
			AjaxUtil.writeString2Front(response, resultBean);
			return;
		}
		// Returns still leave some goods unverified: the return number is saved, the fee is
		// recalculated, and the order stays unverified. For example, 4 goods, 1 verified and 1
		// returned gives 2 < 4.
		if ((returnNumber + codeNumber) < goodsNumber) {// 核销总数加退货总数小于商品总数
			ServiceOrderGoodsBean record = new ServiceOrderGoodsBean();
			record.setServiceOrderSn(serviceOrderGoodsBean.getServiceOrderSn());
			record.setReturnNumber(Integer.valueOf(returnNumber));
			serviceOrderGoodsService.updateReturnByServiceOrderGoodsJd(record);
			// 更改服务单服务费
			int cnt = goodsNumber - returnNumber;
			// The fee is unit price times kept goods, rounded half-up to 2 places. For example,
			// 35.50 × (4 − 1) = 106.50.
			BigDecimal servicePrice = (serviceOrderGoodsBean.getServicePrice().multiply(new BigDecimal(
					cnt))).setScale(2, BigDecimal.ROUND_HALF_UP);
			ServiceOrderBean serviceOrderBean = new ServiceOrderBean();
			serviceOrderBean.setOmsOrderSn(id); // 订单编号
			serviceOrderBean.setServiceAmount(servicePrice);// 服务费用
			serviceOrderJdService.updateByServiceOrderBeanJd(serviceOrderBean);
			// 更改平台单商品数据
			OmsOrderBean omsOrder = omsOrderBeanSynMapper.selectOmsOrderByOmsOrderSn(id);
			// The platform order's quantity is set to the kept count so it agrees with the new
			// fee.
			omsOrder.setPlatformQty(cnt);
			omsOrderBeanSynMapper.updatePlatformQty(omsOrder);
			// 记录日志
			actionLogService.insertLog(user_data.getUserName(), id, "部分退货", "部分退货成功", "1", "",
					"退货数量为：" + returnNumber, "1", "0", "0");
			
			resultBean.put("isOk", 0);
			resultBean.put("msg", "退货成功，订单状态未核销");
			AjaxUtil.writeString2Front(response, resultBean);
			return;
		}
		// Verified plus returned equals the goods count, so after the same updates as above the
		// order counts as fully verified.
		if ((returnNumber + codeNumber) == goodsNumber) {// 核销总数加退货总数等于商品总数
			ServiceOrderGoodsBean record = new ServiceOrderGoodsBean();
			record.setServiceOrderSn(serviceOrderGoodsBean.getServiceOrderSn());
			record.setReturnNumber(Integer.valueOf(returnNumber));
			serviceOrderGoodsService.updateReturnByServiceOrderGoodsJd(record);
			// 更改服务单服务费
			int cnt = goodsNumber - returnNumber;
			BigDecimal servicePrice = (serviceOrderGoodsBean.getServicePrice().multiply(new BigDecimal(
					cnt))).setScale(2, BigDecimal.ROUND_HALF_UP);
			ServiceOrderBean serviceOrderBean = new ServiceOrderBean();
			serviceOrderBean.setOmsOrderSn(id); // 订单编号
			serviceOrderBean.setServiceAmount(servicePrice);// 服务费用
			serviceOrderJdService.updateByServiceOrderBeanJd(serviceOrderBean);
			// 更改平台单商品数据
			OmsOrderBean omsOrder = omsOrderBeanSynMapper.selectOmsOrderByOmsOrderSn(id);
			omsOrder.setPlatformQty(cnt);
			omsOrderBeanSynMapper.updatePlatformQty(omsOrder);
			// 记录日志
			actionLogService.insertLog(user_data.getUserName(), id, "部分退货", "部分退货成功", "1", "",
					"退货数量为：" + returnNumber, "1", "0", "0");
			//查询核销结果是否已回传MARS
			ActionLogBean actionLogBean = new ActionLogBean();
			actionLogBean.setMasterOrderSn(id);
			actionLogBean.setActionName("核销成功回传给MARS");
			ActionLogBean actionResult = actionLogService.selectByActionLogBean(actionLogBean);
			// A stored log entry with a non-zero status means the result was already sent to MARS,
			// so only the allot status is updated and MARS is not called again.
			if(actionResult != null && actionResult.getStatus() != 0){
				serviceOrderService.updateAllotStatusByOmsOrderSnJd(id);
				resultBean.put("isOk", 0);
				resultBean.put("msg", "退货成功，订单状态已核销");
				AjaxUtil.writeString2Front(response, resultBean);
				return;
			}
			ServiceOrderBean tempServiceOrderBean = serviceOrderService.selectOmsOrderSnBySn(id);
			// Otherwise MARS is called with the shop code and order number. On failure the reply
			// is an error, but the return number, fee and platform quantity written above stay
			// saved.
			boolean result =  orderMarsWebService.invokeMarsByOrder(tempServiceOrderBean.getShopCode(), id);
			if(result) {
				serviceOrderService.updateAllotStatusByOmsOrderSnJd(id);
				resultBean.put("isOk", 0);
				resultBean.put("msg", "退货成功，订单状态已核销");
				AjaxUtil.writeString2Front(response, resultBean);
				return;
			}
			resultBean.put("isOk", 1);
			resultBean.put("msg", "调用MARS接口失败");
			AjaxUtil.writeString2Front(response, resultBean);
			return;
		}
		
		
		
		AjaxUtil.writeString2Front(response, resultBean);
	}
	
	/**
	 * Matches a whole string of digits starting with 1 to 9, meaning a positive integer with no
	 * sign, spaces or leading zero; the pattern is compiled again on every call.
	 */
	public static boolean isNumeric(String string) {
		  String pn = "^[1-9]\\d*$"; 
		  Pattern pattern = Pattern.compile(pn); 
		  return pattern.matcher(string).matches();
	}

}
