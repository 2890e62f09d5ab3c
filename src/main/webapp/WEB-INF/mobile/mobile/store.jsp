<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>门店信息</title></head>
<body>
<h1>门店信息</h1>
<form method="post" action="${mvc}/page/searchStoreInfo.do">
<table border="1">
	<c:forTokens items="storeCode,storeName,status,level,province,city,district,provinceName,cityName,districtName,address,post,region,regionCode,longituduLatitude,bankName,bankAccountNo,bankBranch,settlement,quantity,startTime,endTime,schedule,corporation,lawperson,lawpersonMobile,person,phone,mobile,rcm,consultant,consultantMobile,consultantEmail,consultantNo,chargeStation,isMainStore,isBranchStore,relatedMainStore,riskWaringLevel,email,alipay,receivePerson,receiveTel" delims="," var="f">
	<tr><td><c:out value="${f}"/></td><td><input type="text" name="${f}" value="<c:out value="${storeBean[f]}"/>"/></td></tr>
	</c:forTokens>
</table>
<button type="submit">提交</button>
</form>
</body>
</html>
