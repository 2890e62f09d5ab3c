/*
 * Spring MVC endpoints for listing, viewing, creating, editing and enabling or disabling channel
 * records. Page handlers return a ModelAndView whose view name comes from the inherited
 * getChannelView. Data handlers read raw request parameters, build an SspChannelInfo, and call
 * either the service (for paged search) or one of two mappers (for lookup, insert and update).
 * They write a map back through AjaxUtil, where isOk is 0 for success and 1 for failure, and msg
 * holds a message. No state is shared between requests apart from the injected collaborators.
 */
package com.telrivia.qw.store.controller;

import com.telrivia.qw.store.biz.service.ChannelInfoService;
import com.telrivia.qw.store.dao.ssp.SspChannelInfoMapper;
import com.telrivia.qw.store.dao.ssp.SspChannelInfoSynMapper;
import com.telrivia.qw.store.po.ServiceCostBean;
import com.telrivia.qw.store.po.SspChannelInfo;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.common.RegExpValidator;
import com.telrivia.qw.store.po.util.AjaxUtil;
import com.telrivia.qw.store.po.util.BaseController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

/**
 * Stateless controller: every handler builds its own result map and bean, so concurrent requests
 * share only the injected service and mappers.
 */
@Controller
public class ChannelController extends BaseController{

	/**
	 * Used only by the paged search handler.
	 */
	@Resource
	ChannelInfoService channelInfoService;
	/**
	 * Used for edits by channel id and for the duplicate channel-code lookup done before an
	 * insert.
	 */
	@Resource
	private SspChannelInfoSynMapper sspChannelInfoSynMapper;
	/**
	 * Used for single-record lookup by primary key, for inserts, and for selective status updates.
	 */
	@Resource
	private SspChannelInfoMapper sspChannelInfoMapper;
	
    @RequestMapping("/page/toChannelPage.do")
    public ModelAndView toChannelPage(HttpServletRequest request, HttpServletResponse response){
    	
    	ModelAndView returnView = new ModelAndView();

    	returnView.setViewName(getChannelView("channel"));
    	return returnView;
    }
    
    /**
     * Paged search. Each filter is put into paramMap only when it has content, so an absent filter
     * is simply missing from the map rather than mapped to null or an empty string.
     */
    @RequestMapping("/page/doSearchChannel.do")
    public void doSearchServiceOrder(final HttpServletRequest request, final HttpServletResponse response)throws Exception
    {
    	Map<String,Object> resultBean =new HashMap<String,Object>();
    	Map<String,Object> paramMap =new HashMap<String,Object>();
        SspChannelInfo serviceOrderBean = new SspChannelInfo();

        // StringUtils.trim returns null for a missing parameter, and the blank and empty checks
        // below treat null as absent.
        String curPage =StringUtils.trim(request.getParameter("cur_page"));
        String pageSize =StringUtils.trim(request.getParameter("page_size"));
        String channelCode =StringUtils.trim(request.getParameter("channelCode"));
        String channelName =StringUtils.trim(request.getParameter("channelName"));
        String shopCode =StringUtils.trim(request.getParameter("shopCode"));
        String timeFrom =StringUtils.trim(request.getParameter("timeFrom"));
        String timeTo =StringUtils.trim(request.getParameter("timeTo"));
        String event = StringUtils.trim(request.getParameter("event"));
		String itemDescription = StringUtils.trim(request.getParameter("itemDescription"));
		String status = StringUtils.trim(request.getParameter("status"));
        
        // NumberUtils.toInt yields 0 for a missing or non-numeric value; for example, cur_page=abc
        // sets current page 0.
        serviceOrderBean.setCurrent_page(NumberUtils.toInt(curPage));
        serviceOrderBean.setPage_size(NumberUtils.toInt(pageSize));
        if(StringUtils.isNotBlank(channelCode)){
        	paramMap.put("channelCode", channelCode);
        }
        // After trimming, isNotEmpty behaves like isNotBlank here: a whitespace-only name becomes
        // "" and is skipped.
        if(StringUtils.isNotEmpty(channelName)){
        	paramMap.put("channelName", channelName);
        }
        if(StringUtils.isNotBlank(shopCode)){
        	paramMap.put("shopCode", shopCode);
        }
        if(StringUtils.isNotBlank(timeFrom)){
        	paramMap.put("timeFrom", timeFrom);
        }
        if(StringUtils.isNotBlank(timeTo)){
        	paramMap.put("timeTo", timeTo);
        }
        if(StringUtils.isNotBlank(event)){
        	paramMap.put("event", event);
        }
        if(StringUtils.isNotEmpty(itemDescription)){
        	paramMap.put("itemDescription", itemDescription);
        }
        if(StringUtils.isNotBlank(status)){
        	paramMap.put("status", status);
        }

        Pages<SspChannelInfo> list=channelInfoService.selectAllByServiceOrderBeanr(serviceOrderBean,paramMap);
        // Only a null page counts as failure. A non-null page with no rows still returns isOk 0.
        if(list!=null)
        {
            resultBean.put("isOk", 0);
            resultBean.put("msg", "查询信息成功");
            resultBean.put("result",list);
        }
        else
        {
            resultBean.put("isOk", 1);
            resultBean.put("msg","查询信息为空");
        }
        // Dates inside the result are serialised with this pattern instead of the other AjaxUtil
        // writer used elsewhere in this class.
        AjaxUtil.writeStringDateFormat2Front(response, resultBean, "yyyy-MM-dd HH:mm:ss");
    }
    
    @RequestMapping("/page/editChannel.do")
    public ModelAndView toEditChannelPage(HttpServletRequest request,HttpServletResponse response){
    	ModelAndView returnView = new ModelAndView();
    	
    	String id = StringUtils.trim(request.getParameter("id"));
    	// A blank or non-integer id falls through to the same edit view with no channelInfo
    	// attribute, so the page opens empty.
    	if(!StringUtils.isBlank(id)&&RegExpValidator.IsIntNumber(id)){
    		ServiceCostBean paraBean = new ServiceCostBean();
    		paraBean.setId(NumberUtils.toInt(id));
    		returnView.addObject("id", id);
    		SspChannelInfo channelInfo = sspChannelInfoMapper.selectByPrimaryKey(Integer.valueOf(id));
    		// An unknown id keeps the id attribute but adds no channel data, whitelist or install
    		// date.
    		if(channelInfo == null){
    			returnView.setViewName(getChannelView("editChannel"));
    			return returnView;
    		}
    		returnView.addObject("channelInfo",channelInfo);
    		
    		// Only the date part is shown, so any time of day stored in installTime is dropped
    		// from the form value.
    		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date installTimeStr = channelInfo.getInstallTime();
			if (installTimeStr != null){
				returnView.addObject("installTimeStr", sdf.format(installTimeStr));
			}
    		
			String itemDescriptionWhitelist = channelInfo.getItemDescriptionWhitelist();
			if(StringUtils.isNotEmpty(itemDescriptionWhitelist)){
				// 换行符替换为 <br/> 以便页面显示
				String str="(\r\n|\r|\n|\n\r)";
				// Alternatives are tried left to right, so a CRLF pair becomes a single <br/>:
				// "a\r\nb" turns into "a<br/>b". A lone \r or \n also becomes one <br/>.
				Pattern pn=Pattern.compile(str);
				Matcher m=pn.matcher(itemDescriptionWhitelist);
				// replaceAll resets the matcher and scans from the start, so the earlier find only
				// skips the rewrite when there is no line break at all.
				if(m.find()){
					itemDescriptionWhitelist = m.replaceAll("<br/>");
				}
				
			}
			// May be null or empty when the record has no whitelist; the view receives it as-is.
			returnView.addObject("itemDescriptionWhitelist", itemDescriptionWhitelist);
			
    		returnView.setViewName(getChannelView("editChannel"));
    		return returnView;
    	}
    	returnView.setViewName(getChannelView("editChannel"));
		return returnView;
    }
    
    @RequestMapping("/page/updateChannel.do")
	public void updateChannel(HttpServletRequest request,HttpServletResponse response){
    	Map<String, Object> resultBean = new HashMap<String, Object>();
    	
    	String id = request.getParameter("id");
    	String channelName = request.getParameter("channelName");
    	String shopCode = request.getParameter("shopCode");
    	String itemDescription = request.getParameter("itemDescription");
    	String itemDescriptionWhitelist = request.getParameter("itemDescriptionWhitelist");
    	String event = request.getParameter("event");
    	String installTime = request.getParameter("installTime");
    	
    	SspChannelInfo channelInfo = new SspChannelInfo();
    	channelInfo.setChannelId(Integer.valueOf(id));
    	// Name, shop code, item description and event are set to "" when not supplied, so
    	// submitting them empty clears those fields.
    	if(StringUtils.isNotEmpty(channelName)){
    		channelInfo.setChannelName(channelName);
    	}else{
    		channelInfo.setChannelName("");
    	}
    	if(StringUtils.isNotEmpty(shopCode)){
    		channelInfo.setShopCode(shopCode);
    	}else{
    		channelInfo.setShopCode("");
    	}
    	if(StringUtils.isNotEmpty(itemDescription)){
    		channelInfo.setItemDescription(itemDescription);
    	}else{
    		channelInfo.setItemDescription("");
    	}
    	// Unlike the other text fields, an empty whitelist leaves the property null instead of
    	// setting it to "".
    	if(StringUtils.isNotEmpty(itemDescriptionWhitelist)){
    		channelInfo.setItemDescriptionWhitelist(itemDescriptionWhitelist);
    	}
    	if(StringUtils.isNotEmpty(event)){
    		channelInfo.setEvent(event);
    	}else{
    		channelInfo.setEvent("");
    	}
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// SimpleDateFormat is lenient by default, so only text whose start does not match
		// yyyy-MM-dd reaches the catch. Out-of-range parts roll over instead of failing.
		try{
			if(StringUtils.isNotEmpty(installTime)){
				channelInfo.setInstallTime(sdf.parse(installTime));
			}
		}catch(Exception e){
			resultBean.put("isOk", 1);
			resultBean.put("msg", "安装时间格式错误");
			AjaxUtil.writeString2Front(response, resultBean);
			return;
			
		}
    	// The install time stays null when not supplied, while the last-update timestamp is always
    	// refreshed on a successful parse.
    	channelInfo.setLastUpdateDate(new Date());
    	
    	// The update is keyed by channelId. It runs only after all fields and the date have been
    	// validated, so a bad date leaves the record unchanged.
    	sspChannelInfoSynMapper.updateByChannelId(channelInfo);
    	resultBean.put("isOk", 0);
        resultBean.put("msg", "修改渠道信息成功");
        
		AjaxUtil.writeString2Front(response, resultBean);
    }
    
    @RequestMapping("/page/addChannel.do")
    public ModelAndView toAddChannelPage(HttpServletRequest request,HttpServletResponse response){
    	ModelAndView returnView = new ModelAndView();
    	returnView.setViewName(getChannelView("addChannel"));
		return returnView;
    }
    
    @RequestMapping("/page/insertChannel.do")
	public void insertChannel(HttpServletRequest request,HttpServletResponse response){
    	Map<String, Object> resultBean = new HashMap<String, Object>();
    	
    	String channelCode = request.getParameter("channelCode");
    	String channelName = request.getParameter("channelName");
    	String shopCode = request.getParameter("shopCode");
    	String itemDescription = request.getParameter("itemDescription");
    	String itemDescriptionWhitelist = request.getParameter("itemDescriptionWhitelist");
    	String event = request.getParameter("event");
    	String installTime = request.getParameter("installTime");
    	
    	if(StringUtils.isEmpty(channelCode)){
    		resultBean.put("isOk", 1);
            resultBean.put("msg", "渠道编码不能为空");
            
            AjaxUtil.writeString2Front(response, resultBean);
    		return;
    	}
    	SspChannelInfo sspChannelInfo = new SspChannelInfo();
    	sspChannelInfo.setChannelCode(channelCode);
    	// Duplicate check: a probe bean carrying only the channel code is used as the query, and
    	// any non-empty result rejects the insert.
    	List<SspChannelInfo> sspChannelInfoList = sspChannelInfoSynMapper.selectChannelInfoByChannelInfo(sspChannelInfo);
    	if(sspChannelInfoList != null && sspChannelInfoList.size() > 0){
    		resultBean.put("isOk", 1);
            resultBean.put("msg", "渠道编码已存在");
            
            AjaxUtil.writeString2Front(response, resultBean);
    		return;
    	}
    	// Only supplied fields are set, so insertSelective receives nulls for the rest instead of
    	// empty strings.
    	SspChannelInfo channelInfo = new SspChannelInfo();
    	channelInfo.setChannelCode(channelCode);
    	if(StringUtils.isNotEmpty(channelName)){
    		channelInfo.setChannelName(channelName);
    	}
    	if(StringUtils.isNotEmpty(shopCode)){
    		channelInfo.setShopCode(shopCode);
    	}
    	if(StringUtils.isNotEmpty(itemDescription)){
    		channelInfo.setItemDescription(itemDescription);
    	}
    	if(StringUtils.isNotEmpty(itemDescriptionWhitelist)){
    		channelInfo.setItemDescriptionWhitelist(itemDescriptionWhitelist);
    	}
    	if(StringUtils.isNotEmpty(event)){
    		channelInfo.setEvent(event);
    	}
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try{
			if(StringUtils.isNotEmpty(installTime)){
				channelInfo.setInstallTime(sdf.parse(installTime));
			}
		}catch(Exception e){
			resultBean.put("isOk", 1);
			resultBean.put("msg", "安装时间格式错误");
			AjaxUtil.writeString2Front(response, resultBean);
			return;
			
		}
    	// New channels start with status 1. createDate and lastUpdateDate come from separate Date
    	// calls and can differ by a few milliseconds.
    	channelInfo.setStatus((byte)1);
    	channelInfo.setCreateDate(new Date());
    	channelInfo.setLastUpdateDate(new Date());
    	sspChannelInfoMapper.insertSelective(channelInfo);
    	
    	resultBean.put("isOk", 0);
        resultBean.put("msg", "新增渠道信息成功");
        
		AjaxUtil.writeString2Front(response, resultBean);
    }
    
    @RequestMapping("/page/updateStatus.do")
    public void updateStatus(HttpServletRequest request,HttpServletResponse response) {
    	Map<String, Object> resultBean = new HashMap<String, Object>();
    	String id = request.getParameter("id");
    	String status = request.getParameter("status");
    	
    	SspChannelInfo channelInfo = new SspChannelInfo();
    	channelInfo.setChannelId(Integer.valueOf(id));
    	channelInfo.setStatus(Byte.valueOf(status));
    	channelInfo.setLastUpdateDate(new Date());
    	// The selective update touches only the non-null fields set above, leaving the other
    	// columns as stored.
    	sspChannelInfoMapper.updateByPrimaryKeySelective(channelInfo);
    	resultBean.put("isOk", 0);
        resultBean.put("msg", "操作成功");
        
		AjaxUtil.writeString2Front(response, resultBean);
    }
   
}
