/*
 * Builds a StoreBean from request parameters and hands it to the mobile store view, with no
 * service call. Most fields are copied straight from parameters of the same name. Status, level,
 * settlement and quantity get fixed values instead.
 */
package com.telrivia.qw.store.mobile.controller;

import com.telrivia.qw.store.po.StoreBean;
import com.telrivia.qw.store.po.util.BaseController;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class StoreController extends BaseController {

    @RequestMapping("/page/searchStoreInfo.do")
    public ModelAndView searchStoreInfo(HttpServletRequest request, HttpServletResponse response) {


        ModelAndView return_view = new ModelAndView();
        //获取信息
        String storeCode = request.getParameter("storeCode");
        String storeName = request.getParameter("storeName");
        // The results of these reads are not stored. The bean's status and level are set from
        // constants further down.
        request.getParameter("status");
        request.getParameter("level");
        String province = request.getParameter("province");
        String city = request.getParameter("city");
        String district = request.getParameter("district");
        String provinceName = request.getParameter("provinceName");
        String cityName = request.getParameter("cityName");
        String districtName = request.getParameter("districtName");
        String address = request.getParameter("address");
        String post = request.getParameter("post");
        String region = request.getParameter("region");
        String regionCode = request.getParameter("regionCode");
        // Both the parameter and the setter are spelled longituduLatitude, so a request using any
        // other spelling leaves this field null.
        String longituduLatitude = request.getParameter("longituduLatitude");
        String bankName = request.getParameter("bankName");
        String bankAccountNo = request.getParameter("bankAccountNo");
        String bankBranch = request.getParameter("bankBranch");
        // As with status and level, these values are read but the bean gets a fixed settlement and
        // quantity below.
        request.getParameter("settlement");
        request.getParameter("quantity");
        String startTime = request.getParameter("startTime");
        String endTime = request.getParameter("endTime");
        String schedule = request.getParameter("schedule");
        String corporation = request.getParameter("corporation");
        String lawperson = request.getParameter("lawperson");
        String lawpersonMobile = request.getParameter("lawpersonMobile");
        String person = request.getParameter("person");
        String phone = request.getParameter("phone");
        String mobile = request.getParameter("mobile");
        String rcm = request.getParameter("rcm");
        String consultant = request.getParameter("consultant");
        String consultantMobile = request.getParameter("consultantMobile");
        String consultantEmail = request.getParameter("consultantEmail");
        String consultantNo = request.getParameter("consultantNo");
        String chargeStation = request.getParameter("chargeStation");
        String isMainStore = request.getParameter("isMainStore");
        String isBranchStore = request.getParameter("isBranchStore");
        String relatedMainStore = request.getParameter("relatedMainStore");
        String riskWaringLevel = request.getParameter("riskWaringLevel");
        String email = request.getParameter("email");
        String alipay = request.getParameter("alipay");
        String receivePerson = request.getParameter("receivePerson");
        String receiveTel = request.getParameter("receiveTel");

        //添加入参对象中
        StoreBean storeBean = new StoreBean();
        storeBean.setStoreCode(storeCode);
        storeBean.setStoreName(storeName);
        // Status and level are always 1, whatever the request sent.
        storeBean.setStatus(new Byte("1"));
        storeBean.setLevel(new Byte("1"));
        storeBean.setProvince(province);
        storeBean.setCity(city);
        storeBean.setDistrict(district);
        storeBean.setProvinceName(provinceName);
        storeBean.setCityName(cityName);
        storeBean.setDistrictName(districtName);
        storeBean.setAddress(address);
        storeBean.setPost(post);
        storeBean.setRegion(region);
        storeBean.setRegionCode(regionCode);
        storeBean.setLongituduLatitude(longituduLatitude);
        storeBean.setBankName(bankName);
        storeBean.setBankAccountNo(bankAccountNo);
        storeBean.setBankBranch(bankBranch);
        // Settlement is fixed at 0 and quantity at 20, again regardless of any request parameters
        // with those names.
        storeBean.setSettlement(new Byte("0"));
        storeBean.setQuantity(20);
        storeBean.setStartTime(startTime);
        storeBean.setEndTime(endTime);
        storeBean.setSchedule(schedule);
        storeBean.setCorporation(corporation);
        storeBean.setLawperson(lawperson);
        storeBean.setLawpersonMobile(lawpersonMobile);
        storeBean.setPerson(person);
        storeBean.setPhone(phone);
        storeBean.setMobile(mobile);
        storeBean.setRcm(rcm);
        storeBean.setConsultant(consultant);
        // The consultant email is set before the consultant mobile, the reverse of the read order.
        // Each setter writes its own field, so the order has no effect.
        storeBean.setConsultantEmail(consultantEmail);
        storeBean.setConsultantMobile(consultantMobile);
        storeBean.setConsultantNo(consultantNo);
        storeBean.setChargeStation(chargeStation);
        storeBean.setIsMainStore(isMainStore);
        storeBean.setIsBranchStore(isBranchStore);
        storeBean.setRelatedMainStore(relatedMainStore);
        storeBean.setRiskWaringLevel(riskWaringLevel);
        storeBean.setEmail(email);
        storeBean.setAlipay(alipay);
        storeBean.setReceivePerson(receivePerson);
        storeBean.setReceiveTel(receiveTel);
        // The view receives the bean under the key storeBean. Nothing in this method saves it, so
        // the page only sees what the request supplied plus the four fixed fields.
        return_view.addObject("storeBean", storeBean);
        return_view.setViewName(getMobileView("store"));
        return return_view;
    }
}
