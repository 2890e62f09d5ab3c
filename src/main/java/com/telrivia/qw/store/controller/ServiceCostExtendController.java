/*
 * Spring MVC controller for service cost extension records, service cost rules and an Excel import
 * of cost job rows, with every call delegated to the injected ServiceCostExtendService. JSON
 * endpoints build a map with isOk (0 for success, 1 for failure) and msg, and write it through
 * AjaxUtil. View endpoints return a ModelAndView whose name comes from getCostView. An import
 * request first goes through doMultipartHttpServletRequest and then
 * doImportQuickStarOrderExcelCostJobChild, which validates the whole sheet before it replaces the
 * stored cost jobs inside one transaction on the injected manager.
 */
package com.telrivia.qw.store.controller;

import com.telrivia.qw.store.biz.service.ServiceCostExtendService;
import com.telrivia.qw.store.po.ServiceCostJobBean;
import com.telrivia.qw.store.po.ServiceCostRule;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.common.RegExpValidator;
import com.telrivia.qw.store.po.util.AjaxUtil;
import com.telrivia.qw.store.po.util.BaseController;
import com.telrivia.qw.store.po.util.ExcelUtils;
import com.telrivia.qw.store.pojo.para.ParaSearchServiceCostExtend;
import com.telrivia.qw.store.pojo.result.ResultServiceCostExtend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class ServiceCostExtendController extends BaseController {

    /**
     * Business service behind every endpoint; the controller itself keeps no per-request state in
     * fields.
     */
    @Autowired
    private ServiceCostExtendService serviceCostExtendService;
    /**
     * Transaction manager used only by the import, to bind the delete and the insert of cost jobs
     * together.
     */
    @Autowired
    private PlatformTransactionManager local;

    @RequestMapping("/page/doSearchServiceCostExtendT.do")
    public void doSearchServiceCostExtend(HttpServletRequest request, HttpServletResponse response) throws Exception {
        Map<String,Object> resultBean=new HashMap<>();
        ParaSearchServiceCostExtend paraBean=new ParaSearchServiceCostExtend();
        //底层sku
        String sku = request.getParameter("sku");
        //当前页
        String curPage = StringUtils.trim(request.getParameter("cur_page"));
        //每页显示条数
        String pageSize = StringUtils.trim(request.getParameter("page_size"));
        paraBean.setSku(sku);
        // NumberUtils.toInt yields 0 for a missing or non-numeric value, so an absent cur_page or
        // page_size reaches the service as 0.
        paraBean.setCurrent_page(NumberUtils.toInt(curPage));
        paraBean.setPage_size(NumberUtils.toInt(pageSize));
        Pages<ResultServiceCostExtend> result = this.serviceCostExtendService.getServiceCostByPara(paraBean);
        // Only a null page counts as failure; an empty page still answers isOk 0 with the success
        // message.
        if (result != null) {
            resultBean.put("isOk",0);
            resultBean.put("msg","查询信息成功");
            resultBean.put("result",result);
        }else{
            resultBean.put("isOk",1);
            resultBean.put("msg","查询信息为空");
        }
        // Dates inside the result are written with the yyyy-MM-dd HH:mm:ss pattern.
        AjaxUtil.writeStringDateFormat2Front(response,resultBean,"yyyy-MM-dd HH:mm:ss");
    }

    @RequestMapping("/page/delServiceCostExtend.do")
    public void delServiceCostExtend(HttpServletRequest request,HttpServletResponse response) throws Exception{
        Map<String,Object> resultBean=new HashMap<>();
        String id = StringUtils.trim(request.getParameter("id"));
        String isDel = request.getParameter("isDel");
        // A blank or non-integer id ends the request here with isOk 1, before any service call.
        if(StringUtils.isBlank(id) || !RegExpValidator.IsIntNumber(id)){
            resultBean.put("isOk",1);
            resultBean.put("msg","id信息错误，请联系管理员！");
            AjaxUtil.writeString2Front(response,resultBean);
            return ;
        }
        ParaSearchServiceCostExtend paraBean=new ParaSearchServiceCostExtend();
        paraBean.setId(NumberUtils.toInt(id));
        // isDel is not checked; a missing value or one outside -128..127 makes Byte.valueOf throw
        // NumberFormatException, which leaves this method uncaught.
        paraBean.setIsDel(Byte.valueOf(isDel));
        // The boolean returned by the service alone decides between the success and failure
        // messages.
        if(this.serviceCostExtendService.delServiceCost(paraBean)){
            resultBean.put("isOk",0);
            resultBean.put("msg","删除信息成功");
        }else{
            resultBean.put("isOk",1);
            resultBean.put("msg","删除信息失败");
        }
        AjaxUtil.writeString2Front(response,resultBean);
    }
    /**
     * 打开规则服务费页面
     * @param request
     * @param response
     * @return
     */
    @RequestMapping("/page/toRuleCostPage.do")
    public ModelAndView toRuleCostPage(HttpServletRequest request,HttpServletResponse response){
        ModelAndView returnView = new ModelAndView();
        // The full rule list is loaded on every page open and exposed to the view as "result".
        List<ServiceCostRule> result = this.serviceCostExtendService.selectListRule();
        returnView.addObject("result", result);
        returnView.setViewName(getCostView("rule2"));
        return returnView;
    }
    /**
     * 保存规则服务费排序
     * @param request
     * @param response
     */
    @RequestMapping("/page/toRuleCostUpdatePage.do")
    public void toRuleCostUpdatePage(HttpServletRequest request,HttpServletResponse response){
        Map<String,Object> resultBean=new HashMap<String,Object>();
        // Only the first sortList value is read; it holds comma-separated pairs, each split at
        // "#", so "A#1,B#2" makes two calls, ("A","1") then ("B","2").
        String[] para = request.getParameterValues("sortList");
        String string = para[0];
        String[] split = string.split(",");
        // A missing sortList or a pair without "#" throws, since para[0] and splitTwo[1] are read
        // without checks.
        for(int i =0 ;i < split.length;i++){
            String[] splitTwo = split[i].split("#");
            this.serviceCostExtendService.updateServiceCostBySort(splitTwo[0],splitTwo[1]);
        }
        // Service return values are not inspected, so this always reports success once the loop
        // ends.
        resultBean.put("isOk", 0);
        resultBean.put("msg", "修改信息成功");
        AjaxUtil.writeString2Front(response,resultBean);
    }
    /**
     * 查询规则服务费
     * @param request
     * @param response
     */
    @RequestMapping("/page/doSearchServiceCostRule.do")
    public void doSearchServiceCostRule(HttpServletRequest request, HttpServletResponse response) {
        Map<String,Object> resultBean=new HashMap<>();
        // Same response shape as the paged search, but with the whole rule list and no paging.
        List<ServiceCostRule> result = this.serviceCostExtendService.selectListRule();
        if (result != null) {
            resultBean.put("isOk",0);
            resultBean.put("msg","查询信息成功");
            resultBean.put("result",result);
        }else{
            resultBean.put("isOk",1);
            resultBean.put("msg","查询信息为空");
        }
        AjaxUtil.writeStringDateFormat2Front(response,resultBean,"yyyy-MM-dd HH:mm:ss");
    }
    /**
     * 启用
     * @param request
     * @param response
     */
    @RequestMapping("/page/toServiceCostStartPage.do")
    public void toServiceCostStartPage(HttpServletRequest request, HttpServletResponse response) {
        Map<String,Object> resultBean=new HashMap<>();
        String ruleCode = request.getParameter("ruleCode");
        // ruleCode goes to the service unchecked; its boolean picks the message.
        if(this.serviceCostExtendService.updateServiceCostByRuleCode(ruleCode)){
            resultBean.put("isOk",0);
            resultBean.put("msg","启用成功");
        }else{
            resultBean.put("isOk",1);
            resultBean.put("msg","启用失败");
        }
        AjaxUtil.writeString2Front(response,resultBean);
    }
    /**
     * 禁用
     * @param request
     * @param response
     */
    @RequestMapping("/page/toServiceCostClosePage.do")
    public void toServiceCostClosePage(HttpServletRequest request, HttpServletResponse response) {
        Map<String,Object> resultBean=new HashMap<>();
        String ruleCode = request.getParameter("ruleCode");
        // Mirror of the enable endpoint, calling the close variant of the service update.
        if(this.serviceCostExtendService.updateServiceCostByRuleCodeClose(ruleCode)){
            resultBean.put("isOk",0);
            resultBean.put("msg","禁用成功");
        }else{
            resultBean.put("isOk",1);
            resultBean.put("msg","禁用失败");
        }
        AjaxUtil.writeString2Front(response,resultBean);
    }
    /**
     * @Description: 跳转大区列表页面
     */
    @RequestMapping("/page/ toServiceCostExtendPageRegion.do")
    public ModelAndView toServiceCostExtendPageRegion(HttpServletRequest request,HttpServletResponse response){
        ModelAndView returnView = new ModelAndView();
        returnView.setViewName(getCostView("regionList"));
        return returnView;
    }

    /**
     * @Description: 跳转店铺星级
     */
    @RequestMapping("/page/ toServiceCostExtendPageLevel.do ")
    public ModelAndView toServiceCostExtendPageLevel(HttpServletRequest request,HttpServletResponse response){
        ModelAndView returnView = new ModelAndView();
        returnView.setViewName(getCostView("levelList"));
        return returnView;
    }

    /**
     * @Description: 规则服务费抽取导入页面
     */
    @RequestMapping("/page/toimportCostJob.do")
    public ModelAndView importNumAndLevel(HttpServletRequest request,
            HttpServletResponse response){
        ModelAndView returnView = new ModelAndView();
        returnView.setViewName(getCostView("addImportCostJob"));
        return returnView;
    }
    /**
     * @Description: 导入品牌和SKU
     */
    @RequestMapping("/page/doImportQuickStarOrderExcelCostJob.do")
    public void doImportQuickStarOrderExcelCostJob(
            HttpServletRequest request, HttpServletResponse response){

        // Collects error details for toResponseFunction; the same map is shared by the multipart
        // step and the row parser.
        Map<String, String> errorMap=new HashMap<String,String>();
        // Any exception, including a request that is not multipart, ends in isOk 1 with a message
        // carrying the exception text rather than an error page.
        try{
            MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
            doMultipartHttpServletRequest(multipartRequest, errorMap,request, response);
            // The uploaded sheet must be sent in the part named infoExcel.
            MultipartFile file = multipartRequest.getFile("infoExcel");
            doImportQuickStarOrderExcelCostJobChild(errorMap, file,request, response);
        }catch (Exception e) {
            toResponseFunction(1, "导入失败:" + e.getMessage(), errorMap, response);
        }

    }
    /**
     * Reads the sheet as rows of cells, where columns 0 to 8 are store type, brand, category, sku,
     * basic fee, special fee, store level, city level and fee rate. Each row is checked in turn,
     * and the first bad row writes isOk 1 and returns before anything is stored.
     */
    public void doImportQuickStarOrderExcelCostJobChild(Map<String, String> errorMap, MultipartFile file,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        ServiceCostJobBean costJob = null ;
        List<Object[]> modelsList = new ArrayList<Object[]>();
        // The empty list created above is replaced by the parsed rows.
        modelsList = ExcelUtils.resolveExcelFile(file);
        List<ServiceCostJobBean> costList = new ArrayList<ServiceCostJobBean>();
        Object[] models = null;
        //店铺星级
        String cityLevelOtF = "^[1-5]$";
        Pattern patt = Pattern.compile(cityLevelOtF);
        //计算类型
        String calculationTypeOtf  = "^[1-2]$";
        Pattern calculationTypePattern = Pattern.compile(calculationTypeOtf);
        //非负数
        String cityLeve = "^\\d+(\\.\\d+)?$";
        Pattern patternc = Pattern.compile(cityLeve);
        for (int i = 0; i < modelsList.size(); i++) {
            costJob = new ServiceCostJobBean();
            models = modelsList.get(i);
            //门店类型
            String programType = models[0] == null ? "" : models[0].toString().trim();
            //品牌
            String beand = models[1] == null ? "" : models[1].toString().trim();
            //品类
            String category = models[2] == null ? "" : models[2].toString().trim();
            //sku
            String sku = models[3] == null ? "" : models[3].toString().trim();
            //普通服务费
            String basic = models[4] == null ? "" : models[4].toString().trim();
            //特殊服务费
            String specificProof = models[5] == null ? "" : models[5].toString().trim();
            //店铺星级
            String level = models[6] == null ? "" : models[6].toString().trim();
            //城市等级
            String cityLevel = models[7] == null ? "" : models[7].toString().trim();
            //服务费率
            String weight = models[8] == null ? "" : models[8].toString().trim();
            // sku is not part of this check, so a row whose only filled cell is sku is skipped as
            // empty.
            if (StringUtils.isBlank(programType) && StringUtils.isBlank(beand)
                    && StringUtils.isBlank(category)
                    && StringUtils.isBlank(basic)
                    && StringUtils.isBlank(specificProof)
                    && StringUtils.isBlank(level)
                    && StringUtils.isBlank(cityLevel)
                    && StringUtils.isBlank(weight)) {
                    continue;
            }else{
                // calculationType is fixed to "1" here, so its blank and pattern checks below
                // always pass and every job gets calculation type 1.
                String calculationType = "1";
                if(StringUtils.isBlank(calculationType)){
                    calculationType = "1";
                }
                if(StringUtils.isBlank(programType)||StringUtils.isBlank(level)
                        ||StringUtils.isBlank(cityLevel)||StringUtils.isBlank(basic)
                        ||StringUtils.isBlank(weight)||StringUtils.isBlank(calculationType)){
                    toResponseFunction(1, "导入失败,导入信息不完整,门店类型,普通服务费,店铺星级,城市等级,服务费率不能为空", errorMap, response);
                    return;
                }
                // A row needs either a sku or both brand and category; for example, brand alone
                // without sku fails.
                if((StringUtils.isBlank(beand)||StringUtils.isBlank(category))&&StringUtils.isBlank(sku)){
                    toResponseFunction(1, "导入失败,导入信息不完整,品牌,规格与SKU不能同时为空", errorMap, response);
                    return;
                }
                costJob.setCategory(category);
                // The comparison is case-sensitive, so "mcr" is rejected; the accepted names map
                // to program type 1 and 2 further down.
                if(!("MCR".equals(programType)) && !("TYREPLUS".equals(programType))){
                    toResponseFunction(1, "门店类型发生错误 : 错误的门店类型为:"+programType+"错误原因:导入的格式不正确       正确格式:门店类型为MCR或TYREPLUS", errorMap, response);
                    return;
                }

                Matcher matchera = patternc.matcher(basic);
                boolean finda = matchera.find();
                if(!finda){
                    toResponseFunction(1, "普通服务费发生错误 : 错误的普通服务费为:"+basic+"错误原因:导入的格式不正确       正确格式:普通服务费是非负数", errorMap, response);
                    return;
                }
                if(StringUtils.isNotBlank(specificProof)){
                    Matcher matcherc = patternc.matcher(specificProof);
                    boolean findc = matcherc.find();
                    if(!findc){
                        toResponseFunction(1, "特殊服务费发生错误 : 错误特殊服务费为:"+specificProof+"错误原因:导入的格式不正确       正确格式:特殊服务费是非负数", errorMap, response);
                        return;
                    }
                    costJob.setSpecificProof(new BigDecimal(specificProof));
                }else{
                    // A blank special fee is stored as zero instead of null.
                    costJob.setSpecificProof(new BigDecimal(0.0));
                }

                Matcher matcherd = patt.matcher(level);
                boolean findd = matcherd.find();
                if(!findd){
                    toResponseFunction(1, "店铺星级发生错误 : 错误的店铺星级为:"+level+"错误原因:导入的格式不正确       正确格式:店铺星级为1-5", errorMap, response);
                    return;
                }
                Matcher matcherf = patternc.matcher(cityLevel);
                boolean findf = matcherf.find();
                // City level must also be one to three digits and at most 127, so the Byte.valueOf
                // call further down cannot overflow; "200" and "12.5" are both rejected.
                if(!findf || !cityLevel.matches("^\\d{1,3}$") || Integer.parseInt(cityLevel) > Byte.MAX_VALUE){
                    toResponseFunction(1, "城市等级发生错误 : 错误的城市等级为:"+cityLevel+"错误原因:导入的格式不正确       正确格式:城市等级是非负数", errorMap, response);
                    return;
                }
                boolean contains = weight.contains("%");
                String[] split = null ;
                if(contains){
                    // A value of "%" alone splits into an empty array, which is caught by the
                    // length check.
                    split = weight.split("%");
                    if(split.length==0){
                        toResponseFunction(1, "服务费率发生错误 : 错误的服务费率为:"+weight+"错误原因:导入的格式不正确       正确格式:服务费率的格式为xxx%", errorMap, response);
                        return;
                    }
                    // Only the text before the first "%" is validated and used, so "15%abc" is
                    // read as 15.
                    Matcher matcher1 = patternc.matcher(split[0]);
                    boolean find1 = matcher1.find();
                    if(!find1){
                        toResponseFunction(1, "服务费率发生错误 : 错误的服务费率为:"+weight+"错误原因:导入的格式不正确       正确格式:服务费率的格式为xxx%", errorMap, response);
                        return;
                    }
                    Double d = Double.valueOf(split[0]);
                    // Percentages of 1000 or more are rejected; for example "15%" becomes 15.0,
                    // and dividing by 100 stores "0.15".
                    if(d>=1000){
                        toResponseFunction(1, "服务费率发生错误 : 错误的服务费率为:"+weight+"错误原因:导入的格式不正确       正确格式:服务费率的格式为xxx%", errorMap, response);
                        return;
                    }
                    String c = String.valueOf(d/100);
                    costJob.setWeight(c);
                }else{
                    Matcher matcherc = patternc.matcher(weight);
                    boolean findc = matcherc.find();
                    if(!findc){
                        toResponseFunction(1, "服务费率发生错误 : 错误的服务费率为:"+weight+"错误原因:导入的格式不正确       正确格式:服务费率的格式为xxx%", errorMap, response);
                        return;
                    }
                    Double double1 = Double.valueOf(weight);
                    // Without a "%", values of 10 or more are taken as percentages: "15" becomes
                    // 0.15, and "12.345" becomes 0.12345, rounded half-up to 0.12.
                    if(double1>=10){
                        BigDecimal v1 = new BigDecimal(weight);
                        BigDecimal v2 = new BigDecimal(100);
                        // Dividing by 100 always gives an exact decimal result, so divide()
                        // without a scale cannot throw here.
                        BigDecimal v3 = v1.divide(v2).setScale(2, BigDecimal.ROUND_HALF_UP);
                        costJob.setWeight(v3.toString());
                    }
                    // Values below 10 are stored as written, so "0.15" stays "0.15" and "5" stays
                    // "5".
                    if(double1<10){
                        costJob.setWeight(weight);
                    }
                }
                Matcher calculationTypeMatcher = calculationTypePattern.matcher(calculationType);
                boolean calculationTypeResult = calculationTypeMatcher.find();
                if(!calculationTypeResult){
                    toResponseFunction(1, "计算类型发生错误 : 错误的计算类型为:"+calculationType+"错误原因:导入的格式不正确       正确格式:计算类型为1-2", errorMap, response);
                    return;
                }
                if(StringUtils.isNotBlank(programType)){
                    if("MCR".equals(programType)){
                        costJob.setProgramType(Byte.valueOf("1"));
                    }else if ("TYREPLUS".equals(programType)) {
                        costJob.setProgramType(Byte.valueOf("2"));
                    }
                }

                if(StringUtils.isBlank(costJob.getWeight())){
                    costJob.setWeight(weight);
                }
                if(StringUtils.isNotBlank(beand)){
                    costJob.setBeand(beand);
                }
                if(StringUtils.isNotBlank(category)){
                    costJob.setCategory(category);
                }
                if(StringUtils.isNotBlank(sku)){
                    costJob.setSku(sku);
                }
                if(StringUtils.isNotBlank(basic)){
                    costJob.setBasic(new BigDecimal(basic));
                }

                if(StringUtils.isNotBlank(cityLevel)){
                    costJob.setCityLevel(Byte.valueOf(cityLevel));
                }
                if(StringUtils.isNotBlank(level)){
                    costJob.setLevel(Byte.valueOf(level));
                }
                if(StringUtils.isNotBlank(calculationType)){
                    costJob.setCalculationType(Byte.valueOf(calculationType));
                }
                // Each job is stamped with the server time at which its row was parsed.
                costJob.setCreateTime(new Date());
                costList.add(costJob);
            }
        }

        // The old job rows are deleted only here, after every row has passed validation. A bad row
        // returns early, so the stored jobs stay untouched unless the whole sheet is valid. Delete
        // and insert share one transaction, so a failed insert keeps them too. On success the
        // table holds exactly this sheet's rows.
        new TransactionTemplate(local).execute(status -> {
            serviceCostExtendService.deleteCostJob();
            return serviceCostExtendService.insertCostJob(costList);
        });

        // Reached only after the transaction returns; an exception from the delete or insert goes
        // up to the calling endpoint, which answers isOk 1 with the exception text.
        toResponseFunction(0, "导入成功!", errorMap, response);
    }
}
