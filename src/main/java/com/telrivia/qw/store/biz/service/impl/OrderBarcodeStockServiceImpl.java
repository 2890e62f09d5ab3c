/*
 * Turns a requested install date range into a span of barcode system codes, fetches the stock rows
 * in that span through the mapper and folds them into one summary row per shop and day. The two
 * local maps share the same shopCode#yyyyMMdd key: one builds up the stock sum and the other
 * collects the matching rows. The final loop walks the first map and looks up the second, so each
 * summary carries the rows behind its sum. A date that fails to parse returns early with isOk 0
 * and no data.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.api.bean.common.ResultBean;
import com.telrivia.qw.store.api.bean.request.OrderBarcodeStockRequest;
import com.telrivia.qw.store.biz.service.OrderBarcodeStockService;
import com.telrivia.qw.store.dao.ssp.OrderBarcodeStockSynMapper;
import com.telrivia.qw.store.po.OrderBarcodeStock;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 不同预约时间，可容纳条码数量
 */
@Service("orderBarcodeStockService")
public class OrderBarcodeStockServiceImpl implements OrderBarcodeStockService {

	@Resource
	private OrderBarcodeStockSynMapper orderBarcodeStockSynMapper;

	/**
	 * Groups stock rows in the requested install date range by shop and day. Each group's total
	 * stock is summed, and its rows are kept as the sku list.
	 */
	@Override
	public ResultBean doSearch(OrderBarcodeStockRequest orderBarcodeStockRequest) throws Exception {
		// Returned with isOk 1 and a list, possibly empty, on success; the parse failure branch
		// returns it with isOk 0 and only a message set.
		ResultBean resultBean = new ResultBean();
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		DateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		DateFormat sdfFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date dateFrom = null;
		Date dateTo = null;
		String barcodeSysCodeFrom = "";
		String barcodeSysCodeTo = "";

		try {
			// SimpleDateFormat is lenient by default and parse(String) ignores trailing text, so
			// 2020-13-01 rolls over to 2021-01-01 instead of failing, and only input that does not
			// start with a parsable date reaches the catch below.
			dateFrom = sdfFormat.parse(orderBarcodeStockRequest.getInstallDateStart());
			// Codes are yyyyMMddHHmm. The range runs from midnight of the start day to midnight of
			// the day after the end day, so the end day is covered. E.g. 2020-11-22 to 2020-11-23
			// gives 202011220000 and 202011240000.
			barcodeSysCodeFrom = sdf.format(dateFrom) + "0000";
			dateTo = sdfFormat.parse(orderBarcodeStockRequest.getInstallDateEnd());
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(dateTo);
			// Adding a day rolls over month and year ends: an end date of 2020-12-31 gives
			// 202101010000.
			calendar.add(Calendar.DATE, 1);
			barcodeSysCodeTo = sdf.format(calendar.getTime()) + "0000";
		} catch (ParseException e) {
			resultBean.setIsOk(0);
			resultBean.setMessage("预约时间格式不正确");
			return resultBean;
		}

		Map<String, List<OrderBarcodeStock>> orderBarcodeStockMap = new HashMap<String, List<OrderBarcodeStock>>();
		Map<String, Integer> totalStockMap = new HashMap<String, Integer>();

		// Only the two code bounds are passed, so shop or other request fields do not narrow the
		// query.
		Map<String, Object> paramMap = new HashMap<>();
		paramMap.put("barcodeSysCodeFrom", barcodeSysCodeFrom);
		paramMap.put("barcodeSysCodeTo", barcodeSysCodeTo);
        List<OrderBarcodeStock> orderBarcodeStockList = orderBarcodeStockSynMapper.selectOrderBarcodeStockByBarcodeSysCode(paramMap);
        // A null or empty result skips both loops, so the caller still gets isOk 1 with an empty
        // data list.
        if(orderBarcodeStockList != null && orderBarcodeStockList.size() > 0) {
        	for(OrderBarcodeStock temp : orderBarcodeStockList) {
        		String shopCode = temp.getShopCode();
        		// The key is shopCode#yyyyMMdd. The split below needs shop codes that contain no
        		// '#'.
        		String tempDate = temp.getBarcodeSysCode().substring(0, 8);
        		String key = shopCode + "#" + tempDate;
        		// The code needs at least 12 characters; 202011221500 becomes 2020-11-22 15:00.
        		String tempInstallDate = temp.getBarcodeSysCode().substring(0, 4) + "-" + temp.getBarcodeSysCode().substring(4, 6) + "-" + temp.getBarcodeSysCode().substring(6, 8) + " " + temp.getBarcodeSysCode().substring(8, 10) + ":" + temp.getBarcodeSysCode().substring(10, 12);
        		// The fetched row itself is changed and later stored in the sku list, so each sku
        		// entry carries date and time while the summary built below carries only the date.
        		temp.setInstallDate(tempInstallDate);
        		if(totalStockMap.containsKey(key)) {
        			// Two rows for shop A on 20201122 with stock 5 and 3 leave 8 under that key.
        			Integer totalStock = temp.getTotalStock() + totalStockMap.get(key);
        			totalStockMap.put(key, totalStock);
        		} else {
        			totalStockMap.put(key, temp.getTotalStock());
        		}
        		if(orderBarcodeStockMap.containsKey(key)) {
        			List<OrderBarcodeStock> tempList = orderBarcodeStockMap.get(key);
        			tempList.add(temp);
        			orderBarcodeStockMap.put(key, tempList);
        		} else {
        			List<OrderBarcodeStock> tempList = new ArrayList<>();
        			tempList.add(temp);
        			orderBarcodeStockMap.put(key, tempList);
        		}
        	}
        }
        
        List<OrderBarcodeStock> resultList = new ArrayList<>();
        OrderBarcodeStock orderBarcodeStock = null;
        // Result order follows HashMap iteration, not date or shop.
        for(Map.Entry<String, Integer> entry : totalStockMap.entrySet()) {
        	String key = entry.getKey();
        	Integer value = entry.getValue();
        	String shopCode = key.split("#")[0];
        	String tempDate = key.split("#")[1];
        	// 20201122 becomes 2020-11-22.
        	tempDate = tempDate.substring(0, 4) + "-" + tempDate.substring(4, 6) + "-" + tempDate.substring(6, 8);
        	orderBarcodeStock = new OrderBarcodeStock();
        	orderBarcodeStock.setShopCode(shopCode);
        	orderBarcodeStock.setTotalStock(value);
        	orderBarcodeStock.setInstallDate(tempDate);
        	// Never null here, since both maps receive each key in the same loop iteration.
        	List<OrderBarcodeStock> skuList = orderBarcodeStockMap.get(key);
        	orderBarcodeStock.setSkuList(skuList);
        	resultList.add(orderBarcodeStock);
        }
        resultBean.setData(resultList);
        resultBean.setIsOk(1);
		return resultBean;
	}

	/**
	 * Prints 2020-11-22 15:00, the same conversion the loop in doSearch uses.
	 */
	public static void main(String[] args) {
		String barcodeSysCode = "202011221500";
		String tempInstallDate = barcodeSysCode.substring(0, 4) + "-" + barcodeSysCode.substring(4, 6) + "-" + barcodeSysCode.substring(6, 8) + " " + barcodeSysCode.substring(8, 10) + ":" + barcodeSysCode.substring(10, 12);
		System.out.println(tempInstallDate);
	}

}
