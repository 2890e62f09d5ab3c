/*
 * Exposes HTTP endpoints under /rest/ for order, cancellation, validation-code, logistics and
 * installation requests. Each handler reads its input from request parameters, mostly a single
 * "param" string, and hands it to one injected service. The service's result is written to the
 * response as JSON through AjaxUtil, with dates formatted "yyyy-MM-dd HH:mm:ss". The order-push
 * and logistics handlers first sleep a random 100–199 ms from getRandom(2), and several of them
 * URL-decode the parameter before the service call. Every handler that catches a service exception
 * logs it and rethrows it, so no result body is written on failure.
 */
package com.telrivia.qw.store.controller;

import com.alibaba.fastjson.JSON;
import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.OmsOrderCancelService;
import com.telrivia.qw.store.biz.service.OmsOrderInstallCancelService;
import com.telrivia.qw.store.biz.service.OmsOrderOuterService;
import com.telrivia.qw.store.biz.service.OrderLogisticsInfoService;
import com.telrivia.qw.store.biz.service.OrderMarsService;
import com.telrivia.qw.store.biz.service.OrderMarsWebService;
import com.telrivia.qw.store.biz.service.ValidationCodeService;
import com.telrivia.qw.store.biz.service.impl.ServiceOrderJob;
import com.telrivia.qw.store.po.util.AjaxUtil;
import com.telrivia.qw.store.po.util.BaseController;
import com.telrivia.qw.store.po.util.JsonUtil;
import com.telrivia.qw.store.pojo.common.Order;
import com.telrivia.qw.store.pojo.common.OrderCancel;
import com.telrivia.qw.store.pojo.common.OrderInstallCancel;
import com.telrivia.qw.store.pojo.common.OrderLogisticsInfoResult;
import com.telrivia.qw.store.pojo.common.OrderMars;
import com.telrivia.qw.store.pojo.common.OrderResult;
import com.telrivia.qw.store.pojo.common.ValidationCodeJdStatusResult;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class RestOrderController extends BaseController {

	private Logger log = LoggerFactory.getLogger(RestOrderController.class);
	    @Autowired
	    private OmsOrderOuterService omsOrderOuterService;
	    
	    @Autowired
	    private OmsOrderCancelService omsOrderCancelService;
	    @Autowired
	    private OmsOrderInstallCancelService omsOrderInstallCancelService;
	    
	    @Autowired
	    private ActionLogService actionLogService;
	    
	    @Autowired
	    private OrderMarsService orderMarsService;
	    
	    @Autowired
	    private OrderMarsWebService orderMarsWebService;

	    @Autowired
		private ServiceOrderJob serviceOrderJob;
	    
	    @Autowired
		private ValidationCodeService validationCodeService;
	    
	    @Autowired
		private OrderLogisticsInfoService orderLogisticsInfoService;
	    
	    /**
	     * 下发订单
	     * @param request
	     * @param response
	     * @throws Exception
	     */
	    @RequestMapping(value="/rest/getOrder.do", method={RequestMethod.GET, RequestMethod.POST})
	    public void getOrder(HttpServletRequest request, HttpServletResponse response) throws Exception {
	        // getRandom(2) yields "1" plus two random digits, so the pause is 100 to 199 ms; for
	        // example "137" sleeps 137 ms. Any exception here, including an interruption, is
	        // printed and the request carries on.
	        try {
	        	//随机延时
	        	String random = getRandom(2);
	    		long time = Integer.valueOf(random);
	    		Thread.sleep(time);
	    	} catch (Exception e) {
	    		e.printStackTrace();
	    	}
	    	String param = request.getParameter("param");
	    	log.info("getOrder params：" + param);
	    	// The raw, undecoded param is recorded before parsing, so the log entry exists even if
	    	// parsing or saving fails later.
	    	actionLogService.insertLog("OMS_USER", "OMS", "下发订单", "下发订单成功", "1", "", param, "1", "0", "0");
	    	List<Order> orderList = JsonUtil.toList(param, Order.class);
	    	// An unparsed or empty list skips the loop. Otherwise the three memo fields are
	    	// blanked on every order, so their values never reach batchSaveOrder.
	    	if(orderList!=null && orderList.size()>0){
	    		for(Order order : orderList){
	    			order.setCustMemo("");
	    	    	order.setShopMemo("");
	    	    	order.setSeMemo("");
	    		}
	    	}
	    	// param is replaced by the re-serialized list, so the service receives fastjson's
	    	// output rather than the caller's original text.
	    	param = JSON.toJSONString(orderList);
	    	// Every % is turned into %25 and every + into %2B before decoding, so decoding gives
	    	// back exactly the input. For example "50%+x" becomes "50%25%2Bx" and decodes to
	    	// "50%+x". Without this step, + would become a space and a stray % could make
	    	// URLDecoder throw IllegalArgumentException.
	    	if(StringUtils.isNotEmpty(param)){
	    		// 先把%转义为%25，解码时保留原有的%字符
	    		param = URLDecoder.decode(param.replaceAll("%", "%25").replaceAll("\\+", "%2B"), "utf-8");
	    	}
	        try {
	            // On failure the exception is logged and rethrown, which leaves the response to
	            // the framework's error handling.
	            OrderResult orderResult = omsOrderOuterService.batchSaveOrder(param);
	            AjaxUtil.writeStringDateFormat2Front(response, orderResult, "yyyy-MM-dd HH:mm:ss");
	        } catch (Exception e) {
	        	log.error("getOrder error", e);
	        	throw e;
	        }
	    } 
	    
	    /**
	     * 京东下发订单
	     * @param request
	     * @param response
	     * @throws Exception
	     */
	    @RequestMapping(value="/rest/getOrderJd.do", method={RequestMethod.GET, RequestMethod.POST})
	    public void getOrderJd(HttpServletRequest request, HttpServletResponse response) throws Exception {
	       // Same random 100–199 ms pause as getOrder; an interruption is printed and ignored.
	       try {
	        	//随机延时
	        	String random = getRandom(2);
	    		long time = Integer.valueOf(random);
	    		Thread.sleep(time);
	    	} catch (Exception e) {
	    		e.printStackTrace();
	    	}
	    	String param = request.getParameter("param");
	    	log.info("getOrderJd params：" + param);
	    	// The raw JD payload is logged before decoding, just as in getOrder.
	    	actionLogService.insertLog("OMS_USER", "OMS", "下发JD订单", "下发JD订单成功", "1", "", param, "1", "0", "0");
	    	// The JD payload is neither parsed nor rewritten here, and the %/+ preserving decode
	    	// leaves it unchanged. The text reaching batchSaveOrderJd is therefore the caller's
	    	// param as received.
	    	if(StringUtils.isNotEmpty(param)){
	    		// 先把%转义为%25，解码时保留原有的%字符
	    		param = URLDecoder.decode(param.replaceAll("%", "%25").replaceAll("\\+", "%2B"), "utf-8");
	    	}
	        try {
	            OrderResult orderResult = omsOrderOuterService.batchSaveOrderJd(param);
	            AjaxUtil.writeStringDateFormat2Front(response, orderResult, "yyyy-MM-dd HH:mm:ss");
	        } catch (Exception e) {
	        	log.error("getOrderJd error", e);
	        	throw e;
	        }
	    }
	    
	    /**
	     * 下发缺货订单
	     * @param request
	     * @param response
	     * @throws Exception
	     */
	    @RequestMapping(value="/rest/getOrderOut.do", method={RequestMethod.GET, RequestMethod.POST})
	    public void getOrderOut(HttpServletRequest request, HttpServletResponse response) throws Exception {
	        try {
	        	//随机延时
	        	String random = getRandom(2);
	    		long time = Integer.valueOf(random);
	    		Thread.sleep(time);
	    	} catch (Exception e) {
	    		e.printStackTrace();
	    	}
	    	String param = request.getParameter("param");
	    	log.info("getOrderOut params：" + param);
	    	actionLogService.insertLog("OMS_USER", "OMS", "下发缺货订单", "下发缺货订单成功", "1", "", param, "1", "0", "0");
	    	// Here param is decoded directly, so + turns into a space and %xx sequences are
	    	// unescaped; for example "a+b%2C" becomes "a b,".
	    	if(StringUtils.isNotEmpty(param)){
	    		param = URLDecoder.decode(param, "utf-8");
	    	}
	        try {
	            OrderResult result = omsOrderOuterService.batchSaveOrderOut(param);
	            AjaxUtil.writeStringDateFormat2Front(response, result, "yyyy-MM-dd HH:mm:ss");
	        } catch (Exception e) {
	        	log.error("getOrderOut error", e);
	        	throw e;
	        }
	    }
	    /**
	     * 取消订单
	     * @param request
	     * @param response
	     * @throws Exception
	     */
	    @RequestMapping(value="/rest/getOrderCancel.do", method={RequestMethod.GET, RequestMethod.POST})
	    public void getOrderCancel(HttpServletRequest request, HttpServletResponse response) throws Exception {
	        // Cancellations have no random pause and no action-log entry; the param is plainly
	        // URL-decoded before cancelOmsOrder.
	        String param = request.getParameter("param");
	        log.info("getOrderCancel params：" + param);
	        if(StringUtils.isNotEmpty(param)){
	    		param = URLDecoder.decode(param, "utf-8");
	    	}
	        try {
	            OrderCancel result = omsOrderCancelService.cancelOmsOrder(param);
	            AjaxUtil.writeStringDateFormat2Front(response, result, "yyyy-MM-dd HH:mm:ss");
	        } catch (Exception e) {
	        	log.error("getOrderCancel error", e);
	        	throw e;
	        }
	    } 
	    
	    /**
		 * 下发京东核销码状态
		 * @param request
		 * @param response
		 * @throws Exception 
		 */
		@RequestMapping(value="/rest/getJdValidationCode.do", method={RequestMethod.GET, RequestMethod.POST})
		public void getJdValidationCode(HttpServletRequest request, HttpServletResponse response) throws Exception {
			String param = request.getParameter("param");
			log.info("getJdValidationCode params：" + param);
			// The raw param is logged before decoding, as in the order pushes, and then decoded
			// plainly.
			actionLogService.insertLog("OMS_USER", "OMS", "下发JD核销码状态", "下发JD核销码状态成功", "1", "", param, "1", "0", "0");
			if(StringUtils.isNotEmpty(param)){
	    		param = URLDecoder.decode(param, "utf-8");
	    	}
			 try {
				 ValidationCodeJdStatusResult orderResult = validationCodeService.batchUpdateValidationCode(param);
				 AjaxUtil.writeStringDateFormat2Front(response, orderResult, "yyyy-MM-dd HH:mm:ss");
			 } catch (Exception e) {	          
				 log.error("getJdValidationCode error", e);
				 throw e;
			 }
		}
	    
	    /**
	     * 下发退货订单
	     * @param request
	     * @param response
	     * @throws Exception
	     */
	    @RequestMapping(value="/rest/rejectReturnOrder.do", method={RequestMethod.GET, RequestMethod.POST})
	    public void rejectReturnOrder(HttpServletRequest request, HttpServletResponse response) throws Exception {
	    	// This handler goes through the cancel service's rejectReturnOrder and writes back its
	    	// OrderCancel result.
	    	String param = request.getParameter("param");
	    	log.info("rejectReturnOrder params：" + param);
	    	if(StringUtils.isNotEmpty(param)){
	    		param = URLDecoder.decode(param, "utf-8");
	    	}
	        try {
	            OrderCancel result = omsOrderCancelService.rejectReturnOrder(param);
	            AjaxUtil.writeStringDateFormat2Front(response, result, "yyyy-MM-dd HH:mm:ss");
	        } catch (Exception e) {
	        	log.error("rejectReturnOrder error", e);
	        	throw e;
	        }
	    } 
	    
	    /**
	     * 下发安装单取消
	     * @param request
	     * @param response
	     * @throws Exception
	     */
	    @RequestMapping(value="/rest/getOrderInstallCancel.do", method={RequestMethod.GET, RequestMethod.POST})
	    public void getOrderInstallCancel(HttpServletRequest request, HttpServletResponse response) throws Exception {
	        // Decoded plainly, like getOrderCancel, before the install-cancel service builds the
	        // OrderInstallCancel result.
	        String param = request.getParameter("param");
	        log.info("getOrderInstallCancel params：" + param);
	        if(StringUtils.isNotEmpty(param)){
	    		param = URLDecoder.decode(param, "utf-8");
	    	}
	        try {
	            OrderInstallCancel result = omsOrderInstallCancelService.installCancelOmsOrder(param);
	            AjaxUtil.writeStringDateFormat2Front(response, result, "yyyy-MM-dd HH:mm:ss");
	        } catch (Exception e) {
	        	log.error("getOrderInstallCancel error", e);
	        	throw e;
	        }
	    } 
	    
	    /**
	     * 拒绝订单（空实现，不做任何处理）
	     * @param request
	     * @param response
	     * @throws Exception
	     */
	    @RequestMapping(value="/rest/rejectOrder.do", method={RequestMethod.GET, RequestMethod.POST})
	    public void rejectOrder(HttpServletRequest request, HttpServletResponse response) throws Exception {
	    } 
	    
	    /**
	     * param and status are passed undecoded to orderMarsService.getOrder, and its OrderMars
	     * result is written back.
	     */
	    @RequestMapping(value="/rest/getOrderMars.do",method={RequestMethod.GET,RequestMethod.POST})
	    public void getOrderMars(HttpServletRequest request,HttpServletResponse response) throws Exception {
	        try {
	            String param = request.getParameter("param");
	            String status=request.getParameter("status");
	            OrderMars orderResult = orderMarsService.getOrder(param,status);
	            AjaxUtil.writeStringDateFormat2Front(response, orderResult, "yyyy-MM-dd HH:mm:ss");
	        } catch (Exception e) {
	        	log.error("getOrderMars error", e);
	        	throw e;
	        } 
	    }
	    
	    @RequestMapping(value="/rest/invokeGetOrder.do",method={RequestMethod.GET,RequestMethod.POST})
	    public void invokeGetOrder(HttpServletRequest request,HttpServletResponse response) throws Exception {
	    	// isOk 0 and the message are written only after invokeGetOrder returns; on an
	    	// exception nothing is written and the error propagates. The fixed "SSP_USER" is
	    	// passed as the third argument.
	    	Map<String,Object> resultBean = new HashMap<String,Object>();
	        try {
	            String param = request.getParameter("param");
	            String status=request.getParameter("status");
	            orderMarsService.invokeGetOrder(param,status,"SSP_USER");
	            resultBean.put("isOk", 0);
	            resultBean.put("msg", "发送成功");
	            AjaxUtil.writeStringDateFormat2Front(response, resultBean, "yyyy-MM-dd HH:mm:ss");
	        } catch (Exception e) {
	        	log.error("invokeGetOrder error", e);
	        	throw e;
	        } 
	    }
	    
	    @RequestMapping(value="/rest/orderSettle.do",method={RequestMethod.GET,RequestMethod.POST})
	    public void orderSettle(HttpServletRequest request,HttpServletResponse response) throws Exception {
	        try {
	        	// The value comes from the "param" parameter and is passed with the fixed
	        	// "SSP_JOB"; the boolean outcome is written as is.
	        	String fromNo=request.getParameter("param");
	            boolean result = orderMarsService.updateAllotStatusByOmsOrderSnMar(fromNo,"SSP_JOB");
	            AjaxUtil.writeStringDateFormat2Front(response, result, "yyyy-MM-dd HH:mm:ss");
	        } catch (Exception e) {
	        	log.error("orderSettle error", e);
	        	throw e;
	        } 
	    }
	    
	    @RequestMapping(value="/rest/getAddress.do", method={RequestMethod.GET, RequestMethod.POST})
	    public void getAddress(HttpServletRequest request,HttpServletResponse response) throws Exception {
	    	// This handler reads shopCode and omsOrderSn instead of param and writes back the
	    	// service's string result.
	    	try {
	    		String shopCode = request.getParameter("shopCode");
	    		String omsOrderSn = request.getParameter("omsOrderSn");
	    		String result = orderMarsWebService.getAddress(shopCode,omsOrderSn);
	    		AjaxUtil.writeStringDateFormat2Front(response, result, "yyyy-MM-dd HH:mm:ss");
	    	} catch (Exception e) {
	    		log.error("getAddress error", e);
	    		throw e;
	    	} 
	    }
	    
	    @RequestMapping(value="/rest/invokeMarsByOrder.do", method={RequestMethod.GET, RequestMethod.POST})
	    public void invokeMarsByOrder(HttpServletRequest request,HttpServletResponse response) throws Exception {
	    	// Takes the same two parameters as getAddress and writes back the boolean returned by
	    	// invokeMarsByOrder.
	    	try {
	    		String shopCode = request.getParameter("shopCode");
	    		String omsOrderSn = request.getParameter("omsOrderSn");
	    		boolean result = orderMarsWebService.invokeMarsByOrder(shopCode,omsOrderSn);
	    		AjaxUtil.writeStringDateFormat2Front(response, result, "yyyy-MM-dd HH:mm:ss");
	    	} catch (Exception e) {
	    		log.error("invokeMarsByOrder error", e);
	    		throw e;
	    	} 
	    }
	    
	    @RequestMapping(value="/rest/installMarsByOrder.do",method={RequestMethod.GET,RequestMethod.POST})
	    public void installMarsByOrder(HttpServletRequest request,HttpServletResponse response) throws Exception {
	        try {
	            // The response is true whenever installMars returns; failures surface only as a
	            // rethrown exception.
	            String omsOrderSn=request.getParameter("omsOrderSn");
		        serviceOrderJob.installMars(omsOrderSn);
	            AjaxUtil.writeStringDateFormat2Front(response, true, "yyyy-MM-dd HH:mm:ss");
	        } catch (Exception e) {
	        	log.error("installMarsByOrder error", e);
	        	throw e;
	        } 
	    }
	    
	    /**
	     * 下发物流单
	     * @param request
	     * @param response
	     * @throws Exception
	     */
	    @RequestMapping(value="/rest/getLogisticsInfo.do",method={RequestMethod.GET,RequestMethod.POST})
	    public void getLogisticsInfo(HttpServletRequest request,HttpServletResponse response) throws Exception {
	    	// Same random 100–199 ms pause as the order pushes. param is passed undecoded to
	    	// getLogisticsInfo.
	    	try {
	        	//随机延时
	        	String random = getRandom(2);
	    		long time = Integer.valueOf(random);
	    		Thread.sleep(time);
	    	} catch (Exception e) {
	    		e.printStackTrace();
	    	}
	    	try {
				String param = request.getParameter("param");
				OrderLogisticsInfoResult omsLogisticsInfoResult = orderLogisticsInfoService.getLogisticsInfo(param);
				AjaxUtil.writeStringDateFormat2Front(response, omsLogisticsInfoResult, "yyyy-MM-dd HH:mm:ss");
			} catch (Exception e) {
				log.error("getLogisticsInfo error", e);
				throw e;
			}
	    }
	    
	    /**
	     * Builds a numeric string of n+1 digits whose first digit is always 1, so it never starts
	     * with zero; for n=2 the value is between 100 and 199. A new Random is created on each
	     * call.
	     */
	    public static String getRandom(int n) {
	    	Random r = new Random();
	    	StringBuilder rs = new StringBuilder();
	    	rs.append("1");
	    	for(int i=0;i<n;i++){
	    		rs.append(r.nextInt(10));
	    	}
	    	return rs.toString();
	    }
	    
	    /**
	     * Prints one sample value, for example "154".
	     */
	    public static void main(String[] args) {
			System.out.println(RestOrderController.getRandom(2));
		}
}
