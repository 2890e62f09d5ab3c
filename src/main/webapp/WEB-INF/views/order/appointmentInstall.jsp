<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>预约安装</title></head>
<body>
<h1>预约安装 <c:out value="${sn}"/></h1>
<p><a href="${mvc}/page/toServiceOrderPage.do">服务单</a></p>
<p>车牌号 (plateNumber): <c:out value="${plateNumber}"/></p>
<p>已预约时间 (installTime): <c:if test="${not empty installTime}"><fmt:formatDate value="${installTime}" pattern="yyyy-MM-dd"/></c:if></p>

<%-- the calendar: JSON resultData {date: booked count per day, quantity: the store's daily capacity, result: closed days} --%>
<form method="post" action="${mvc}/page/mobileYearAndMonthNoLogin.do" target="answer">
	<input type="hidden" name="sns" value="<c:out value="${sn}"/>"/>
	<p>年: <input type="text" name="year" size="4"/> 月 (两位): <input type="text" name="month" size="2"/></p>
	<button type="submit">查看日历</button>
</form>

<%-- booking: JSON {isOk, msg}; closed, full and past days, settled and cancelled orders are refused --%>
<form method="post" action="${mvc}/page/insertMobileForInstall.do" target="answer">
	<input type="hidden" name="sn" value="<c:out value="${sn}"/>"/>
	<p>预约日期 (yyyy/MM/dd): <input type="text" name="appmentDate"/></p>
	<p>车牌号: <input type="text" name="plateNumber" value="<c:out value="${plateNumber}"/>"/></p>
	<button type="submit">预约</button>
</form>
<iframe name="answer" title="结果" style="width:100%;height:10em"></iframe>
</body>
</html>
