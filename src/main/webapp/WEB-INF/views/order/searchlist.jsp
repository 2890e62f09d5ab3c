<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>核销码</title></head>
<body>
<h1>核销码</h1>
<p><a href="${mvc}/page/toServiceOrderPage.do">服务单</a></p>
<c:if test="${not empty str}"><p><c:out value="${str}"/></p></c:if>

<%-- orders by number or customer mobile, 10 a page: JSON {isOk, msg, result} --%>
<form method="post" action="${mvc}/page/installSearchList.do" target="answer">
	<input type="hidden" name="parameter" value="<c:out value="${parameter}"/>"/>
	<p>订单编号/手机号: <input type="text" name="cNameUp" value="<c:out value="${omsOrderSn}"/>"/> 页码: <input type="number" name="pageNo" value="1"/></p>
	<button type="submit">查询</button>
</form>

<form method="get" action="${mvc}/page/installDetails.do">
	<p>订单编号: <input type="text" name="omsOrderSn" value="<c:out value="${omsOrderSn}"/>"/> <button type="submit">订单详情</button></p>
</form>

<%-- the platform's install (validation) code; after 10 failed tries the order is locked for 15 minutes --%>
<form method="post" action="${mvc}/page/validateInstallCode.do" target="answer">
	<p>订单编号: <input type="text" name="omsOrderSn" value="<c:out value="${omsOrderSn}"/>"/> 核销码: <input type="text" name="installCode"/>
	数量: <input type="number" name="cnt" value="1"/></p>
	<button type="submit">验证核销码</button>
</form>

<%-- the service order's install code: completes the installation --%>
<form method="post" action="${mvc}/page/InstallationAndOmsOrderSn.do" target="answer">
	<p>订单编号: <input type="text" name="omsOrderSn" value="<c:out value="${omsOrderSn}"/>"/> 安装码: <input type="text" name="Installation"/></p>
	<button type="submit">完成安装</button>
</form>

<h2>按钮权限 (DATA_BTN)</h2>
<ul><c:forEach items="${DATA_BTN}" var="b"><li><c:out value="${b.key}"/>: <c:out value="${b.value}"/></li></c:forEach></ul>

<iframe name="answer" title="结果" style="width:100%;height:20em"></iframe>
</body>
</html>
