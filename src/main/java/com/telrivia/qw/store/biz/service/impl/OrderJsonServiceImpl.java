/*
 * Splits an order into per-delivery-order records, maps store records onto store beans, and builds
 * a fixed text listing of region entries. getOrderList creates one Order per delivery order. It
 * copies header, customer, address, dealer and quantity data from the shared OmsOrder into each
 * one, and takes order number, warehouse, amounts and goods lines from the delivery order, picking
 * goods by equal order numbers. getStoreList maps each Store field by field, parses date and flag
 * text, and throws on the first value that fails to parse. getCityJson appends fixed pieces into
 * one string. The class has no fields, so its methods share no state and can be called in any
 * order.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.OrderJsonService;
import com.telrivia.qw.store.po.DeliveryOrderBean;
import com.telrivia.qw.store.po.StoreBean;
import com.telrivia.qw.store.pojo.common.OmsOrder;
import com.telrivia.qw.store.pojo.common.OmsOrderGoods;
import com.telrivia.qw.store.pojo.common.Order;
import com.telrivia.qw.store.pojo.common.OrderGoods;
import com.telrivia.qw.store.pojo.common.Store;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 订单 json数据封装接口实现类
 */
public class OrderJsonServiceImpl implements OrderJsonService {

    /**
     * String concatenation turns a null argument into the text "null", so the result is never
     * null.
     */
    @Override
    public String sayHi(String string) {
        // The fixed prefix always comes first and the argument follows it directly with no
        // separator, so an argument of abc gives the prefix immediately followed by abc.
        return "啥大发撒旦法师打发"+string;
    }

    /**
     * Builds one Order per entry of dList, in dList order. Header, customer, address and dealer
     * data come from oBean and are the same for every Order produced. The order number, warehouse,
     * amounts and goods lines come from each delivery order. An empty dList gives an empty list.
     */
    @Override
    public List<Order> getOrderList(OmsOrder oBean,List<DeliveryOrderBean> dList) {
        // Month and day are not zero-padded, but time fields are. For example, the fifth of March
        // at 9:07:03 in the morning prints as the year followed by /3/5 09:07:03. The JVM default
        // time zone is used. SimpleDateFormat keeps mutable state, so it is created per call
        // instead of being shared between concurrent calls.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d HH:mm:ss");
        // One Order is added per pass and no pass skips the add, so the returned list always has
        // the same size as dList and its entries line up with dList by index.
        List<Order> oList = new ArrayList<Order>();
        // Reassigned to a brand-new Order at the top of every pass, so no two list entries share
        // one object even though the variable outlives each pass.
        Order o = null;
        // dList must not be null, because the enhanced for loop asks it for an iterator. When
        // dList has at least one entry, oBean must not be null either, since its getters are
        // called on every pass.
        for (DeliveryOrderBean dOrderBean:dList){
            // Every write below goes into this fresh object; fields that the emptiness checks skip
            // keep whatever the Order constructor gives them.
            o = new Order();
            // isNotEmpty skips only null and the empty string. A value made of spaces is copied as
            // it is. When the source is empty, the Order field keeps the value the new Order
            // starts with.
            if(StringUtils.isNotEmpty(dOrderBean.getOrderNo()))
                o.setOrderNo(dOrderBean.getOrderNo());

            // orderFrom, orderType, omsOrderSn and channelCode land in fromTy, orderType, fromNo
            // and opFrom. All four come from oBean, so every Order built in one call carries the
            // same values here; only the order number taken above differs between them.
            if(StringUtils.isNotEmpty(oBean.getOrderFrom()))
                o.setFromTy(oBean.getOrderFrom());

            if(StringUtils.isNotEmpty(oBean.getOrderType()))
                o.setOrderType(oBean.getOrderType());

            if(StringUtils.isNotEmpty(oBean.getOmsOrderSn()))
                o.setFromNo(oBean.getOmsOrderSn());

            if(StringUtils.isNotEmpty(oBean.getChannelCode()))
                o.setOpFrom(oBean.getChannelCode());

            // A null date leaves crTime unset rather than writing empty text, and a present date
            // is always formatted with the pattern above, so its text form never depends on the
            // Date's own toString.
            Date addTime = oBean.getAddTime();
            if(addTime != null)
                o.setCrTime(sdf.format(addTime));

            // clearTime feeds paTime independently of addTime, so an Order can carry a creation
            // time without a payment time, or the reverse.
            Date clearTime = oBean.getClearTime();
            if(clearTime != null)
                o.setPaTime(sdf.format(clearTime));

            // The warehouse comes from the delivery order, so Orders produced from one oBean can
            // name different warehouses.
            if(StringUtils.isNotEmpty(dOrderBean.getWarehouseCode()))
                o.setWarehouseCode(dOrderBean.getWarehouseCode());

            if(StringUtils.isNotEmpty(oBean.getStoreName()))
                o.setShopName(oBean.getStoreName());

            if(StringUtils.isNotEmpty(oBean.getStoreNo()))
                o.setShopNo(oBean.getStoreNo());

            // getUserId goes into custNick and getUserName into custName, so the user identifier,
            // not the user name, fills the nickname field.
            if(StringUtils.isNotEmpty(oBean.getUserId()))
                o.setCustNick(oBean.getUserId());

            if(StringUtils.isNotEmpty(oBean.getUserName()))
                o.setCustName(oBean.getUserName());

            // Receiver block: consignee, three region codes, three region names, address and
            // mobile. Each code and its name are copied by separate checks with nothing tying them
            // together, so a code can be set while the matching name stays unset when only one of
            // them is non-empty.
            if(StringUtils.isNotEmpty(oBean.getConsignee()))
                o.setReceName(oBean.getConsignee());

            if(StringUtils.isNotEmpty(oBean.getProvinceCode()))
                o.setProvcode(oBean.getProvinceCode());

            if(StringUtils.isNotEmpty(oBean.getCityCode()))
                o.setCitycode(oBean.getCityCode());

            // zoneCode goes into distcode and, two checks further down, zone goes into distna, so
            // the zone values become the district fields of the Order.
            if(StringUtils.isNotEmpty(oBean.getZoneCode()))
                o.setDistcode(oBean.getZoneCode());

            if(StringUtils.isNotEmpty(oBean.getProvince()))
                o.setProvna(oBean.getProvince());

            if(StringUtils.isNotEmpty(oBean.getCity()))
                o.setCityna(oBean.getCity());

            if(StringUtils.isNotEmpty(oBean.getZone()))
                o.setDistna(oBean.getZone());

            if(StringUtils.isNotEmpty(oBean.getAddress()))
                o.setAddress(oBean.getAddress());

            if(StringUtils.isNotEmpty(oBean.getMobile()))
                o.setMobile(oBean.getMobile());

            // The three remark texts stay apart: sellerRemark fills seMemo, postscript fills
            // custMemo and shopRemark fills shopMemo.
            if(StringUtils.isNotEmpty(oBean.getSellerRemark()))
                o.setSeMemo(oBean.getSellerRemark());

            if(StringUtils.isNotEmpty(oBean.getPostscript()))
                o.setCustMemo(oBean.getPostscript());

            if(StringUtils.isNotEmpty(oBean.getShopRemark()))
                o.setShopMemo(oBean.getShopRemark());

            // Only a value whose text is exactly "1" sets "true". Anything else sets "false",
            // including a null, which String.valueOf renders as "null". The invoice flag is
            // therefore never left unset.
            String isInvoice = String.valueOf(oBean.getIsInvoice());
            // The test runs on the text form whatever type getIsInvoice returns, so a numeric 1
            // and the string 1 both give true, while 0, 2, 01 or 1 with a trailing space all give
            // false.
            if("1".equals(isInvoice))
                o.setIsInvoice("true");
            else
                o.setIsInvoice("false");

            // Amounts are taken per delivery order, not from oBean, so each Order carries its own
            // totals.
            o.setOrderAmount(dOrderBean.getOrderAmount());
            // Unlike the dates, the amounts pass through with no formatting or emptiness check, so
            // each Order gets exactly the values its delivery order holds.
            o.setActuallyPaid(dOrderBean.getActuallyPaid());

            //经销商节点
            o.setDealerCode(oBean.getShopCode());
            // Like the dealer code above, the dealer fields are copied without the emptiness check
            // used for the order fields, so null and empty values are passed through as they are.
            o.setDealerName(oBean.getShopName());
            o.setDealerContacts(oBean.getShopContacts());
            o.setDealerMobile(oBean.getShopMobile());
            o.setDealerTelephone(oBean.getShopTel());
            // The dealer region fields come from the shop fields of oBean and are unrelated to the
            // receiver region codes and names set earlier, so the two regions can differ on one
            // Order.
            o.setDealerProvince(oBean.getShopProvince());
            o.setDealerCity(oBean.getShopCity());
            o.setDealerDistrict(oBean.getShopZone());
            o.setDealerAddress(oBean.getShopAddress());

            //订单商品数量
            o.setQty(oBean.getQty().toString());
            // Unlike the other dealer values this flag is a constant, so every Order is marked
            // with 1 whatever the input. The quantity set just before it is oBean's figure for the
            // whole order, not a count of the goods matched to this delivery order, and its
            // toString call needs getQty to return a non-null value.
            o.setDealerModified("1");


            //订单商品列表
            List<OrderGoods> lines = new ArrayList<OrderGoods>();
            // getGoodsList must not be null. The full goods list is scanned once for every
            // delivery order, so the work grows with the number of delivery orders times the
            // number of goods.
            List<OmsOrderGoods> orderGoodsList = oBean.getGoodsList();
            // Reassigned on every match below; its earlier value is never read, since each use
            // follows a new assignment.
            OrderGoods oGoods = null;
            // Goods are visited in the order getGoodsList returns them, so each Order's lines keep
            // that order for the goods it matched.
            for(OmsOrderGoods orderGoods:orderGoodsList){
                // Goods are matched to a delivery order by exact, case-sensitive equality of order
                // numbers. equals is called on the goods' number, so every goods entry must carry
                // a non-null order number, or the call fails with a NullPointerException and no
                // list is returned. Goods whose number matches no delivery order appear in no
                // Order. Goods whose number matches several delivery orders are copied into each
                // of them.
                if(orderGoods.getOrderNo().equals(dOrderBean.getOrderNo())){
                    // A new OrderGoods is needed for each match. Reusing one object would make
                    // every entry in lines the same instance, holding the values of the last
                    // matched goods.
                    oGoods = new OrderGoods();
                    // customCode becomes mfgrCode and cai is copied under the same name; the
                    // remaining setters pair goodsPrice with unitPrice, marketPrice with amount,
                    // transactionPrice with payAmount and disPrice with disAmount.
                    oGoods.setMfgrCode(orderGoods.getCustomCode());
                    oGoods.setCai(orderGoods.getCai());
                    // The goods count is turned into text with String.valueOf, so a count of 3
                    // becomes the text 3, and a null object, should the getter return one, becomes
                    // the text null instead of failing.
                    oGoods.setQuantity(String.valueOf(orderGoods.getGoodsNumber()));
                    oGoods.setUnitPrice(orderGoods.getGoodsPrice());
                    oGoods.setAmount(orderGoods.getMarketPrice());
                    oGoods.setPayAmount(orderGoods.getTransactionPrice());
                    oGoods.setDisAmount(orderGoods.getDisPrice());
                    // extensionCode is stored as the gift flag and attributes as the discount with
                    // no translation, so both keep exactly the text the goods entry holds.
                    oGoods.setIsGift(orderGoods.getExtensionCode());
                    oGoods.setDiscount(orderGoods.getAttributes());

                    lines.add(oGoods);
                }
            }
            // An order with no matching goods still gets an empty list, never null.
            o.setLines(lines);
            // The Order joins the result only after its goods lines are attached, so every entry
            // is complete when the list is returned.
            oList.add(o);
        }
        // Worked case: three delivery orders, and a goods list holding two goods with the first
        // delivery order's number and one with the third's. The result holds three Orders whose
        // line lists have two, zero and one entries.
        return oList;
    }

    /**
     * Converts each Store into one StoreBean, in list order. A date that fails to parse, or a
     * service flag that is not a byte, throws out of the loop, so either every store is converted
     * or nothing is returned. An empty storelist gives an empty list.
     */
    @Override
    public List<StoreBean> getStoreList(List<Store> storelist) throws Exception {
        // Parsing with this pattern is lenient by default. An out-of-range month or day rolls over
        // into the next month or year instead of failing; for example, day 30 of February lands in
        // March. parse reads from the start of the text and ignores anything after the date, so a
        // value with a time appended still yields midnight of that day in the JVM default time
        // zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // One StoreBean is added per Store and none are skipped, so on success the result has the
        // same size and order as storelist.
        List<StoreBean> sBeanList = new ArrayList<StoreBean>();
        StoreBean sBean = null;
        // storelist must not be null, and no entry in it may be null, because getters are called
        // on each Store directly.
        for(Store store:storelist) {
            // Fields whose source is null or empty keep the values the StoreBean constructor gives
            // them.
            sBean = new StoreBean();
            // Source and target names differ throughout: dealerID becomes storeCode, shortName
            // becomes corporation, manager becomes lawperson and contact becomes person. The
            // pairing must be read from these lines rather than guessed from names.
            if (StringUtils.isNotEmpty(store.getDealerID()))
                sBean.setStoreCode(store.getDealerID());

            if (StringUtils.isNotEmpty(store.getShortName()))
                sBean.setCorporation(store.getShortName());

            if (StringUtils.isNotEmpty(store.getStoreAddress()))
                sBean.setAddress(store.getStoreAddress());

            if (StringUtils.isNotEmpty(store.getManager()))
                sBean.setLawperson(store.getManager());

            if (StringUtils.isNotEmpty(store.getContact()))
                sBean.setPerson(store.getContact());

            if (StringUtils.isNotEmpty(store.getContactTel()))
                sBean.setPhone(store.getContactTel());

            if (StringUtils.isNotEmpty(store.getContactMobile()))
                sBean.setMobile(store.getContactMobile());

            // Codes and names are kept in separate targets: cityCode fills city and provinceCode
            // fills province, while the province, city and district names go into the three Name
            // fields.
            if (StringUtils.isNotEmpty(store.getCityCode()))
                sBean.setCity(store.getCityCode());

            if (StringUtils.isNotEmpty(store.getProvinceCode()))
                sBean.setProvince(store.getProvinceCode());

            if (StringUtils.isNotEmpty(store.getProvince()))
                sBean.setProvinceName(store.getProvince());

            if (StringUtils.isNotEmpty(store.getCityName()))
                sBean.setCityName(store.getCityName());

            if (StringUtils.isNotEmpty(store.getDistrictName()))
                sBean.setDistrictName(store.getDistrictName());

            if (StringUtils.isNotEmpty(store.getRegion()))
                sBean.setRegion(store.getRegion());

            if (StringUtils.isNotEmpty(store.getRegionCode()))
                sBean.setRegionCode(store.getRegionCode());

            // getrCM and gethQID are called with their casing as it stands; rCM fills rcm and,
            // further down, hQID fills relatedMainStore.
            if (StringUtils.isNotEmpty(store.getrCM()))
                sBean.setRcm(store.getrCM());

            if (StringUtils.isNotEmpty(store.getConsultant()))
                sBean.setConsultant(store.getConsultant());

            if (StringUtils.isNotEmpty(store.getConsultantMobile()))
                sBean.setConsultantMobile(store.getConsultantMobile());

            if (StringUtils.isNotEmpty(store.getConsultantEmail()))
                sBean.setConsultantEmail(store.getConsultantEmail());

            // isHQ and isBranchStore are copied as text, unlike eBizEnabled further down, which is
            // parsed into a Byte.
            if (StringUtils.isNotEmpty(store.getIsHQ()))
                sBean.setIsMainStore(store.getIsHQ());

            if (StringUtils.isNotEmpty(store.getIsBranchStore()))
                sBean.setIsBranchStore(store.getIsBranchStore());

            if (StringUtils.isNotEmpty(store.gethQID()))
                sBean.setRelatedMainStore(store.gethQID());

            if (StringUtils.isNotEmpty(store.getRiskLevel()))
                sBean.setRiskWaringLevel(store.getRiskLevel());

            if (StringUtils.isNotEmpty(store.getOwnerMobile()))
                sBean.setLawpersonMobile(store.getOwnerMobile());

            // owner fills storeName, while the owner mobile on the line above fills
            // lawpersonMobile, so the store name comes from the owner text and not from shortName.
            if (StringUtils.isNotEmpty(store.getOwner()))
                sBean.setStoreName(store.getOwner());

            String quitDate = store.getQuitDate();
            // The date fields use isNotBlank, unlike the isNotEmpty checks on the text fields, so
            // a whitespace-only date is skipped instead of reaching parse. Non-blank text that is
            // not a date throws ParseException and aborts the whole conversion.
            if(StringUtils.isNotBlank(quitDate)){
                // parse yields the start of the named day, zero hours, in the JVM default time
                // zone, so two stores with the same quit date text get equal Date values.
                Date quitDateTmp = sdf.parse(quitDate);
                sBean.setQuitDate(quitDateTmp);
            }

            // email263 is the only source of the email field; no other getter writes it.
            if (StringUtils.isNotEmpty(store.getEmail263()))
                sBean.setEmail(store.getEmail263());

            if (StringUtils.isNotEmpty(store.getAlipay()))
                sBean.setAlipay(store.getAlipay());

            // The eBizBack contact and mobile fill receivePerson and receiveTel.
            if (StringUtils.isNotEmpty(store.geteBizBackContact()))
                sBean.setReceivePerson(store.geteBizBackContact());

            if (StringUtils.isNotEmpty(store.geteBizBackMobile()))
                sBean.setReceiveTel(store.geteBizBackMobile());

            // Byte.valueOf accepts only a decimal integer from -128 to 127 with an optional sign.
            // Values such as "true", "1.0" or " 1" throw NumberFormatException and end the whole
            // conversion.
            if (StringUtils.isNotEmpty(store.geteBizEnabled()))
                sBean.setIsService(Byte.valueOf(store.geteBizEnabled()));

            // rebateAccount is copied into bankAccountNo as plain text with no format check.
            if (StringUtils.isNotEmpty(store.getRebateAccount()))
                sBean.setBankAccountNo(store.getRebateAccount());

            // Each date below repeats the same steps as quitDate: skip blank text, otherwise parse
            // and store. SimpleDateFormat.parse returns a new Date on each call, so no two fields
            // or beans share one Date object.
            String contractSignDate = store.getContractSignDate();
            if(StringUtils.isNotBlank(contractSignDate)){
                Date contractSignDateTmp = sdf.parse(contractSignDate);
                sBean.setFranchiseSignDate(contractSignDateTmp);
            }

            String franchiseBeginDate = store.getContractSignDate();
            if(StringUtils.isNotBlank(franchiseBeginDate)){
                Date franchiseBeginDateTmp = sdf.parse(franchiseBeginDate);
                sBean.setFranchiseBeginDate(franchiseBeginDateTmp);
            }

            // A ParseException here comes after earlier fields of this bean were already set, but
            // the exception ends the whole call, so that partly filled bean is never returned.
            String contractEndDate = store.getContractEndDate();
            if(StringUtils.isNotBlank(contractEndDate)){
                Date cDate = sdf.parse(contractEndDate);
                sBean.setFranchiseEndDate(cDate);
            }

            String dormantDate = store.getPauseDate();
            if(StringUtils.isNotBlank(dormantDate)){
                Date dormantDateTmp = sdf.parse(dormantDate);
                sBean.setDormantDate(dormantDateTmp);
            }

            // getQuitDate and getQuiteDate are separate getters: the first fills quitDate above,
            // the second fills exitDate here.
            String exitDate = store.getQuiteDate();
            if(StringUtils.isNotBlank(exitDate)){
                Date exitDateTmp = sdf.parse(exitDate);
                sBean.setExitDate(exitDateTmp);
            }

            // The time is taken as each store is converted, so stores from one call can carry
            // slightly different update times.
            sBean.setLastUpdateDate(new Date());
            // The bean joins the result only after every parse for its store has succeeded.
            sBeanList.add(sBean);
        }
        // Worked case: two stores, the second with the quit date text abc. The first store
        // converts, the parse for the second throws ParseException, and the caller gets that
        // exception with no list.
        return sBeanList;
    }

    /**
     * StringBuffer synchronizes each append, though here the buffer is local to the call and never
     * leaves it. toString copies its contents into a new String, which is returned.
     */
    @Override
    public String getCityJson(){
        // The returned text is fixed and takes no input, so every call gives the same string.
        // Changing an entry means editing these appends. Each entry is written as its code
        // followed by its name. An entry followed by "sub:[" has the entries after it as its
        // children.
        StringBuffer sb = new StringBuffer();
        // Each entry is a brace, then the code piece, then the name piece, with nothing between
        // the code and name pieces. A leaf entry therefore reads as a brace, code:623026, the name
        // text and a closing brace, all with no gap.
        sb.append("{");
        sb.append("code:623026");
        sb.append("name:碌曲县");
        sb.append("}");
        // These first two entries close their brace right after the name, so neither holds
        // children.
        sb.append("{");
        sb.append("code:623027");
        sb.append("name:夏河县");
        sb.append("}");
        sb.append("{");
        sb.append("code:630000");
        sb.append("name:青海省");
        // Unlike the leaf entries above, this entry's name is followed by sub:[ instead of a
        // closing brace, and the entries appended next are its children.
        sb.append("sub:[");
        sb.append("{");
        sb.append("code:630100");
        sb.append("name:西宁市");
        // The first child opens its own sub list too, so this part nests two levels deep.
        sb.append("sub:[");
        // The name 市辖区 recurs in several groups with different codes, for example 630101 here and
        // 640101 and 650101 later, so an entry is told apart by its code, not its name.
        sb.append("{");
        sb.append("code:630101");
        sb.append("name:市辖区");
        sb.append("}");
        sb.append("{");
        sb.append("code:630102");
        sb.append("name:城东区");
        sb.append("}");
        sb.append("{");
        sb.append("code:630103");
        sb.append("name:城中区");
        sb.append("}");
        sb.append("{");
        sb.append("code:630104");
        sb.append("name:城西区");
        sb.append("}");
        sb.append("{");
        sb.append("code:630105");
        sb.append("name:城北区");
        sb.append("}");
        sb.append("{");
        sb.append("code:630121");
        sb.append("name:大通回族土族自治县");
        sb.append("}");
        sb.append("{");
        sb.append("code:630122");
        sb.append("name:湟中县");
        sb.append("}");
        sb.append("{");
        sb.append("code:630123");
        sb.append("name:湟源县");
        sb.append("}");
        // A new group opens directly after the last child of the previous one. Which entries fall
        // into which group follows only from the order of these appends, so inserting an entry in
        // the wrong place moves it into a different group.
        sb.append("{");
        sb.append("code:632100");
        sb.append("name:海东地区");
        sb.append("sub:[");
        sb.append("{");
        sb.append("code:632121");
        sb.append("name:平安县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632122");
        sb.append("name:民和回族土族自治县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632123");
        sb.append("name:乐都县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632126");
        sb.append("name:互助土族自治县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632127");
        sb.append("name:化隆回族自治县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632128");
        sb.append("name:循化撒拉族自治县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632200");
        sb.append("name:海北藏族自治州");
        sb.append("sub:[");
        sb.append("{");
        sb.append("code:632221");
        sb.append("name:门源回族自治县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632222");
        sb.append("name:祁连县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632223");
        sb.append("name:海晏县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632224");
        sb.append("name:刚察县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632300");
        sb.append("name:黄南藏族自治州");
        sb.append("sub:[");
        sb.append("{");
        sb.append("code:632321");
        sb.append("name:同仁县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632322");
        sb.append("name:尖扎县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632323");
        sb.append("name:泽库县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632324");
        sb.append("name:河南蒙古族自治县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632500");
        sb.append("name:海南藏族自治州");
        sb.append("sub:[");
        sb.append("{");
        sb.append("code:632521");
        sb.append("name:共和县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632522");
        sb.append("name:同德县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632523");
        sb.append("name:贵德县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632524");
        sb.append("name:兴海县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632525");
        sb.append("name:贵南县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632600");
        sb.append("name:果洛藏族自治州");
        sb.append("sub:[");
        sb.append("{");
        sb.append("code:632621");
        sb.append("name:玛沁县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632622");
        sb.append("name:班玛县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632623");
        sb.append("name:甘德县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632624");
        sb.append("name:达日县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632625");
        sb.append("name:久治县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632626");
        sb.append("name:玛多县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632700");
        sb.append("name:玉树藏族自治州");
        sb.append("sub:[");
        sb.append("{");
        sb.append("code:632721");
        sb.append("name:玉树县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632722");
        sb.append("name:杂多县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632723");
        sb.append("name:称多县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632724");
        sb.append("name:治多县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632725");
        sb.append("name:囊谦县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632726");
        sb.append("name:曲麻莱县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632800");
        sb.append("name:海西蒙古族藏族自治州");
        sb.append("sub:[");
        sb.append("{");
        sb.append("code:632801");
        sb.append("name:格尔木市");
        sb.append("}");
        sb.append("{");
        sb.append("code:632802");
        sb.append("name:德令哈市");
        sb.append("}");
        sb.append("{");
        sb.append("code:632821");
        sb.append("name:乌兰县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632822");
        sb.append("name:都兰县");
        sb.append("}");
        sb.append("{");
        sb.append("code:632823");
        sb.append("name:天峻县");
        sb.append("}");
        sb.append("{");
        // Like 630000 above, this entry opens a sub list whose first child opens another one,
        // giving two levels of nesting.
        sb.append("code:640000");
        sb.append("name:宁夏回族自治区");
        sb.append("sub:[");
        sb.append("{");
        sb.append("code:640100");
        sb.append("name:银川市");
        sb.append("sub:[");
        sb.append("{");
        sb.append("code:640101");
        sb.append("name:市辖区");
        sb.append("}");
        // Codes within a group need not be consecutive, 640101 then 640104 here, and the output
        // holds exactly the listed codes with nothing filled in between.
        sb.append("{");
        sb.append("code:640104");
        sb.append("name:兴庆区");
        sb.append("}");
        sb.append("{");
        sb.append("code:640105");
        sb.append("name:西夏区");
        sb.append("}");
        sb.append("{");
        sb.append("code:640106");
        sb.append("name:金凤区");
        sb.append("}");
        sb.append("{");
        sb.append("code:640121");
        sb.append("name:永宁县");
        sb.append("}");
        sb.append("{");
        sb.append("code:640122");
        sb.append("name:贺兰县");
        sb.append("}");
        sb.append("{");
        sb.append("code:640181");
        sb.append("name:灵武市");
        sb.append("}");
        sb.append("{");
        sb.append("code:640200");
        sb.append("name:石嘴山市");
        sb.append("sub:[");
        sb.append("{");
        sb.append("code:640201");
        sb.append("name:市辖区");
        sb.append("}");
        sb.append("{");
        sb.append("code:640202");
        sb.append("name:大武口区");
        sb.append("}");
        sb.append("{");
        sb.append("code:640205");
        sb.append("name:惠农区");
        sb.append("}");
        sb.append("{");
        sb.append("code:640221");
        sb.append("name:平罗县");
        sb.append("}");
        sb.append("{");
        sb.append("code:640300");
        sb.append("name:吴忠市");
        sb.append("sub:[");
        sb.append("{");
        sb.append("code:640301");
        sb.append("name:市辖区");
        sb.append("}");
        sb.append("{");
        sb.append("code:640302");
        sb.append("name:利通区");
        sb.append("}");
        sb.append("{");
        sb.append("code:640303");
        sb.append("name:红寺堡区");
        sb.append("}");
        sb.append("{");
        sb.append("code:640323");
        sb.append("name:盐池县");
        sb.append("}");
        sb.append("{");
        sb.append("code:640324");
        sb.append("name:同心县");
        sb.append("}");
        sb.append("{");
        sb.append("code:640381");
        sb.append("name:青铜峡市");
        sb.append("}");
        sb.append("{");
        sb.append("code:640400");
        sb.append("name:固原市");
        sb.append("sub:[");
        sb.append("{");
        sb.append("code:640401");
        sb.append("name:市辖区");
        sb.append("}");
        sb.append("{");
        sb.append("code:640402");
        sb.append("name:原州区");
        sb.append("}");
        sb.append("{");
        sb.append("code:640422");
        sb.append("name:西吉县");
        sb.append("}");
        sb.append("{");
        sb.append("code:640423");
        sb.append("name:隆德县");
        sb.append("}");
        sb.append("{");
        sb.append("code:640424");
        sb.append("name:泾源县");
        sb.append("}");
        sb.append("{");
        sb.append("code:640425");
        sb.append("name:彭阳县");
        sb.append("}");
        sb.append("{");
        sb.append("code:640500");
        sb.append("name:中卫市");
        sb.append("sub:[");
        sb.append("{");
        sb.append("code:640501");
        sb.append("name:市辖区");
        sb.append("}");
        sb.append("{");
        sb.append("code:640502");
        sb.append("name:沙坡头区");
        sb.append("}");
        sb.append("{");
        sb.append("code:640521");
        sb.append("name:中宁县");
        sb.append("}");
        sb.append("{");
        sb.append("code:640522");
        sb.append("name:海原县");
        sb.append("}");
        sb.append("{");
        // The third entry of this two-level shape; its groups run on to the end of the method.
        sb.append("code:650000");
        sb.append("name:新疆维吾尔自治区");
        sb.append("sub:[");
        sb.append("{");
        sb.append("code:650100");
        sb.append("name:乌鲁木齐市");
        sb.append("sub:[");
        sb.append("{");
        sb.append("code:650101");
        sb.append("name:市辖区");
        sb.append("}");
        sb.append("{");
        sb.append("code:650102");
        sb.append("name:天山区");
        sb.append("}");
        sb.append("{");
        sb.append("code:650103");
        sb.append("name:沙依巴克区");
        sb.append("}");
        sb.append("{");
        sb.append("code:650104");
        sb.append("name:新市区");
        sb.append("}");
        sb.append("{");
        sb.append("code:650105");
        sb.append("name:水磨沟区");
        sb.append("}");
        sb.append("{");
        sb.append("code:650106");
        sb.append("name:头屯河区");
        sb.append("}");
        sb.append("{");
        sb.append("code:650107");
        sb.append("name:达坂城区");
        sb.append("}");
        sb.append("{");
        sb.append("code:650109");
        sb.append("name:米东区");
        sb.append("}");
        sb.append("{");
        sb.append("code:650121");
        sb.append("name:乌鲁木齐县");
        sb.append("}");
        sb.append("{");
        sb.append("code:650200");
        sb.append("name:克拉玛依市");
        sb.append("sub:[");
        sb.append("{");
        sb.append("code:650201");
        sb.append("name:市辖区");
        sb.append("}");
        sb.append("{");
        sb.append("code:650202");
        sb.append("name:独山子区");
        sb.append("}");
        sb.append("{");
        sb.append("code:650203");
        sb.append("name:克拉玛依区");
        sb.append("}");
        sb.append("{");
        sb.append("code:650204");
        sb.append("name:白碱滩区");
        sb.append("}");
        sb.append("{");
        sb.append("code:650205");
        sb.append("name:乌尔禾区");
        sb.append("}");
        sb.append("{");
        sb.append("code:652100");
        sb.append("name:吐鲁番地区");
        sb.append("sub:[");
        sb.append("{");
        sb.append("code:652101");
        sb.append("name:吐鲁番市");
        sb.append("}");
        sb.append("{");
        sb.append("code:652122");
        sb.append("name:鄯善县");
        sb.append("}");
        sb.append("{");
        sb.append("code:652123");
        sb.append("name:托克逊县");
        sb.append("}");
        sb.append("{");
        sb.append("code:652200");
        sb.append("name:哈密地区");
        sb.append("sub:[");
        sb.append("{");
        sb.append("code:652201");
        sb.append("name:哈密市");
        sb.append("}");
        sb.append("{");
        sb.append("code:652222");
        sb.append("name:巴里坤哈萨克自治县");
        sb.append("}");
        sb.append("{");
        sb.append("code:652223");
        sb.append("name:伊吾县");
        sb.append("}");
        sb.append("{");
        sb.append("code:652300");
        sb.append("name:昌吉回族自治州");
        sb.append("sub:[");
        sb.append("{");
        sb.append("code:652301");
        sb.append("name:昌吉市");
        sb.append("}");
        sb.append("{");
        sb.append("code:652302");
        sb.append("name:阜康市");
        sb.append("}");
        sb.append("{");
        sb.append("code:652323");
        sb.append("name:呼图壁县");
        sb.append("}");
        sb.append("{");
        sb.append("code:652324");
        sb.append("name:玛纳斯县");
        sb.append("}");
        sb.append("{");
        sb.append("code:652325");
        sb.append("name:奇台县");
        sb.append("}");
        sb.append("{");
        sb.append("code:652327");
        sb.append("name:吉木萨尔县");
        sb.append("}");
        sb.append("{");
        sb.append("code:652328");
        sb.append("name:木垒哈萨克自治县");
        sb.append("}");
        sb.append("{");
        sb.append("code:652700");
        sb.append("name:博尔塔拉蒙古自治州");
        sb.append("sub:[");
        sb.append("{");
        sb.append("code:652701");
        sb.append("name:博乐市");
        sb.append("}");
        sb.append("{");
        sb.append("code:652722");
        sb.append("name:精河县");
        sb.append("}");
        sb.append("{");
        sb.append("code:652723");
        sb.append("name:温泉县");
        sb.append("}");
        sb.append("{");
        sb.append("code:652800");
        sb.append("name:巴音郭楞蒙古自治州");
        sb.append("sub:[");
        sb.append("{");
        sb.append("code:652801");
        sb.append("name:库尔勒市");
        sb.append("}");
        sb.append("{");
        sb.append("code:652822");
        sb.append("name:轮台县");
        sb.append("}");
        sb.append("{");
        sb.append("code:652823");
        sb.append("name:尉犁县");
        sb.append("}");
        sb.append("{");
        sb.append("code:652824");
        sb.append("name:若羌县");
        sb.append("}");
        sb.append("{");
        sb.append("code:652825");
        sb.append("name:且末县");
        sb.append("}");
        sb.append("{");
        sb.append("code:652826");
        sb.append("name:焉耆回族自治县");
        sb.append("}");
        sb.append("{");
        sb.append("code:652827");
        sb.append("name:和静县");
        sb.append("}");
        sb.append("{");
        sb.append("code:652828");
        sb.append("name:和硕县");
        sb.append("}");
        sb.append("{");
        sb.append("code:652829");
        sb.append("name:博湖县");
        sb.append("}");
        sb.append("{");
        sb.append("code:652900");
        sb.append("name:阿克苏地区");
        sb.append("sub:[");
        sb.append("{");
        sb.append("code:652901");
        sb.append("name:阿克苏市");
        sb.append("}");
        sb.append("{");
        sb.append("code:652922");
        sb.append("name:温宿县");
        sb.append("}");
        sb.append("{");
        sb.append("code:652923");
        sb.append("name:库车县");
        sb.append("}");
        sb.append("{");
        sb.append("code:652924");
        sb.append("name:沙雅县");
        sb.append("}");
        sb.append("{");
        sb.append("code:652925");
        sb.append("name:新和县");
        sb.append("}");
        sb.append("{");
        sb.append("code:652926");
        sb.append("name:拜城县");
        sb.append("}");
        sb.append("{");
        sb.append("code:652927");
        sb.append("name:乌什县");
        sb.append("}");
        sb.append("{");
        sb.append("code:652928");
        sb.append("name:阿瓦提县");
        sb.append("}");
        sb.append("{");
        sb.append("code:652929");
        sb.append("name:柯坪县");
        sb.append("}");
        sb.append("{");
        sb.append("code:653000");
        sb.append("name:克孜勒苏柯尔克孜自治州");
        sb.append("sub:[");
        sb.append("{");
        sb.append("code:653001");
        sb.append("name:阿图什市");
        sb.append("}");
        sb.append("{");
        sb.append("code:653022");
        sb.append("name:阿克陶县");
        sb.append("}");
        sb.append("{");
        sb.append("code:653023");
        sb.append("name:阿合奇县");
        sb.append("}");
        sb.append("{");
        sb.append("code:653024");
        sb.append("name:乌恰县");
        sb.append("}");
        sb.append("{");
        sb.append("code:653100");
        sb.append("name:喀什地区");
        sb.append("sub:[");
        sb.append("{");
        sb.append("code:653101");
        sb.append("name:喀什市");
        sb.append("}");
        sb.append("{");
        sb.append("code:653121");
        sb.append("name:疏附县");
        sb.append("}");
        sb.append("{");
        sb.append("code:653122");
        sb.append("name:疏勒县");
        sb.append("}");
        sb.append("{");
        sb.append("code:653123");
        sb.append("name:英吉沙县");
        sb.append("}");
        sb.append("{");
        sb.append("code:653124");
        sb.append("name:泽普县");
        sb.append("}");
        sb.append("{");
        sb.append("code:653125");
        sb.append("name:莎车县");
        sb.append("}");
        sb.append("{");
        sb.append("code:653126");
        sb.append("name:叶城县");
        sb.append("}");
        sb.append("{");
        sb.append("code:653127");
        sb.append("name:麦盖提县");
        sb.append("}");
        sb.append("{");
        sb.append("code:653128");
        sb.append("name:岳普湖县");
        sb.append("}");
        sb.append("{");
        sb.append("code:653129");
        sb.append("name:伽师县");
        sb.append("}");
        sb.append("{");
        sb.append("code:653130");
        sb.append("name:巴楚县");
        sb.append("}");
        sb.append("{");
        sb.append("code:653131");
        sb.append("name:塔什库尔干塔吉克自治县");
        sb.append("}");
        sb.append("{");
        sb.append("code:653200");
        sb.append("name:和田地区");
        sb.append("sub:[");
        sb.append("{");
        sb.append("code:653201");
        sb.append("name:和田市");
        sb.append("}");
        sb.append("{");
        sb.append("code:653221");
        sb.append("name:和田县");
        sb.append("}");
        sb.append("{");
        sb.append("code:653222");
        sb.append("name:墨玉县");
        sb.append("}");
        sb.append("{");
        sb.append("code:653223");
        sb.append("name:皮山县");
        sb.append("}");
        sb.append("{");
        sb.append("code:653224");
        sb.append("name:洛浦县");
        sb.append("}");
        sb.append("{");
        sb.append("code:653225");
        sb.append("name:策勒县");
        sb.append("}");
        sb.append("{");
        sb.append("code:653226");
        sb.append("name:于田县");
        sb.append("}");
        sb.append("{");
        sb.append("code:653227");
        sb.append("name:民丰县");
        sb.append("}");
        sb.append("{");
        sb.append("code:654000");
        sb.append("name:伊犁哈萨克自治州");
        sb.append("sub:[");
        sb.append("{");
        sb.append("code:654002");
        sb.append("name:伊宁市");
        sb.append("}");
        sb.append("{");
        sb.append("code:654003");
        sb.append("name:奎屯市");
        sb.append("}");
        sb.append("{");
        sb.append("code:654021");
        sb.append("name:伊宁县");
        sb.append("}");
        sb.append("{");
        sb.append("code:654022");
        sb.append("name:察布查尔锡伯自治县");
        sb.append("}");
        sb.append("{");
        sb.append("code:654023");
        sb.append("name:霍城县");
        sb.append("}");
        sb.append("{");
        sb.append("code:654024");
        sb.append("name:巩留县");
        sb.append("}");
        sb.append("{");
        sb.append("code:654025");
        sb.append("name:新源县");
        sb.append("}");
        sb.append("{");
        sb.append("code:654026");
        sb.append("name:昭苏县");
        sb.append("}");
        sb.append("{");
        sb.append("code:654027");
        sb.append("name:特克斯县");
        sb.append("}");
        sb.append("{");
        sb.append("code:654028");
        sb.append("name:尼勒克县");
        sb.append("}");
        sb.append("{");
        sb.append("code:654200");
        sb.append("name:塔城地区");
        sb.append("sub:[");
        sb.append("{");
        sb.append("code:654201");
        sb.append("name:塔城市");
        sb.append("}");
        sb.append("{");
        sb.append("code:654202");
        sb.append("name:乌苏市");
        sb.append("}");
        sb.append("{");
        sb.append("code:654221");
        sb.append("name:额敏县");
        sb.append("}");
        sb.append("{");
        sb.append("code:654223");
        sb.append("name:沙湾县");
        sb.append("}");
        sb.append("{");
        sb.append("code:654224");
        sb.append("name:托里县");
        sb.append("}");
        sb.append("{");
        sb.append("code:654225");
        sb.append("name:裕民县");
        sb.append("}");
        sb.append("{");
        sb.append("code:654226");
        sb.append("name:和布克赛尔蒙古自治县");
        sb.append("}");
        sb.append("{");
        sb.append("code:654300");
        sb.append("name:阿勒泰地区");
        sb.append("sub:[");
        sb.append("{");
        sb.append("code:654301");
        sb.append("name:阿勒泰市");
        sb.append("}");
        sb.append("{");
        sb.append("code:654321");
        sb.append("name:布尔津县");
        sb.append("}");
        sb.append("{");
        sb.append("code:654322");
        sb.append("name:富蕴县");
        sb.append("}");
        sb.append("{");
        sb.append("code:654323");
        sb.append("name:福海县");
        sb.append("}");
        sb.append("{");
        sb.append("code:654324");
        sb.append("name:哈巴河县");
        sb.append("}");
        sb.append("{");
        sb.append("code:654325");
        sb.append("name:青河县");
        sb.append("}");
        sb.append("{");
        sb.append("code:654326");
        sb.append("name:吉木乃县");
        sb.append("}");
        // The final group; its children are the last entries appended.
        sb.append("{");
        sb.append("code:659000");
        sb.append("name:自治区直辖县级行政区划");
        sb.append("sub:[");
        sb.append("{");
        sb.append("code:659001");
        sb.append("name:石河子市");
        sb.append("}");
        sb.append("{");
        sb.append("code:659002");
        sb.append("name:阿拉尔市");
        sb.append("}");
        sb.append("{");
        sb.append("code:659003");
        sb.append("name:图木舒克市");
        sb.append("}");
        sb.append("{");
        sb.append("code:659004");
        sb.append("name:五家渠市");
        // The buffer is returned right after the final name piece, so the output ends with that
        // name text.
        return sb.toString();
    }

}
